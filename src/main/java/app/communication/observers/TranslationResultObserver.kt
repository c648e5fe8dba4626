/*
 * Shows every translation result it receives by passing its fields to the activity; unlike the
 * single-event observer, a redelivered value is shown again.
 */
package app.communication.observers

import androidx.lifecycle.Observer
import com.cylerex.master.translate.CompleteTextResult
import com.cylerex.master.ui.main.CommunicationActivity
import kotlin.Result

// Shows a translation result
class TranslationResultObserver(private val activity: CommunicationActivity) : Observer<Result<CompleteTextResult>> {
    override fun onChanged(result: Result<CompleteTextResult>) {
        result.getOrNull()!!.apply {
            activity.showTranslation(
                state,
                translationText,
                errorText,
                targetLanguage,
                sourceLanguage
            )
        }
    }
}
