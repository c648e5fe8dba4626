/*
 * Shows a translation result at most once per event, so an event redelivered to an observer is not
 * displayed again.
 */
package app.communication.observers

import androidx.lifecycle.Observer
import app.common.Event
import com.cylerex.master.translate.CompleteTextResult
import com.cylerex.master.ui.main.CommunicationActivity
import kotlin.Result

class SingleEventTranslationObserver(private val activity: CommunicationActivity) : Observer<Event<Result<CompleteTextResult>>> {

    override fun onChanged(event: Event<Result<CompleteTextResult>>) {
        // The content is handed out only once
        val content = if (event.hasBeenHandled) {
            null
        } else {
            event.hasBeenHandled = true
            event.content
        }
        content?.let { result ->
            result.getOrNull()!!.apply {
                activity.showTranslation(state, translationText, errorText, targetLanguage, sourceLanguage)
            }
        }
    }
}
