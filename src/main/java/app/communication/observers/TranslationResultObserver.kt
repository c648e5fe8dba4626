package app.communication.observers

import androidx.lifecycle.Observer
import com.cylerex.master.translate.CompleteTextResult
import com.cylerex.master.ui.main.CommunicationActivity
import kotlin.Result

// Shows a translation result
class TranslationResultObserver<T>(private val activity: CommunicationActivity) : Observer<T> {
    /**
     * Unlike SingleEventTranslationObserver, every delivery is shown, including a replay to a new
     * observer.
     */
    override fun onChanged(t: T) {
        (t as Result<CompleteTextResult>).getOrNull()!!.apply {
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
