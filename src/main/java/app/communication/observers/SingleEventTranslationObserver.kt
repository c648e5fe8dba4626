package app.communication.observers

import androidx.lifecycle.Observer
import app.common.Event
import com.cylerex.master.translate.CompleteTextResult
import com.cylerex.master.ui.main.CommunicationActivity
import kotlin.Result

class SingleEventTranslationObserver<T>(private val activity: CommunicationActivity) : Observer<T> {

    override fun onChanged(t: T) {
        val event = t as Event<*>
        // The content is handed out only once
        val content = if (event.hasBeenHandled) {
            null
        } else {
            // The flag is set before reading, so a redelivery or a second observer gets null and
            // shows nothing.
            event.hasBeenHandled = true
            event.content
        }
        (content as Result<CompleteTextResult>?)?.let { result ->
            result.getOrNull()!!.apply {
                activity.showTranslation(state, translationText, errorText, targetLanguage, sourceLanguage)
            }
        }
    }
}
