/*
 * Base for speech helpers, exposing the engine's context and listener and filling params through
 * the subclass's initExtras.
 */
package app.speech

import android.content.Context
import android.os.Bundle

abstract class AbstractSpeechHelper(val engine: SpeechEngine) {

    val context: Context = engine.builder.context

    fun getEventListener(): EventListener = engine.builder.eventListener!!

    val params = HashMap<String, String>()

    val bundle = Bundle()

    abstract fun initExtras(extras: HashMap<String, String>)

    abstract fun stopListening()

    abstract fun cancel()

    init {
        // Runs before subclass fields are set, so initExtras may use only base members.
        initExtras(params)
    }
}
