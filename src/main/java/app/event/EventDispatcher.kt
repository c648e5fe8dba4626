package app.event

import android.content.Context
import android.os.Bundle
import app.speech.EventListener

object EventDispatcher {

    /**
     * Puts the parameters every recognition session carries.
     */
    fun fillParams(context: Context, params: HashMap<String, String>) {
        params["package"] = context.packageName
    }

    /**
     * Sends an event that carries no data.
     */
    fun dispatch(listener: EventListener, code: Int) {
        listener.onEvent(code, null as Bundle?)
    }
}
