/*
 * Runs one action chosen by the mode given at construction: mode 0 starts a background translation
 * of the result text and posts that text to sayValue, mode 1 refreshes the activity on the main
 * thread, and any other mode does nothing. The translation reaches the screen by posting an Event
 * to the view model's translationResult, where a single-event observer consumes it.
 */
package app.communication.observers

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.data.repository.TranslationRepository
import app.ui.communication.observers.CommunicationViewModel
import com.cylerex.master.translate.CompleteTextResult
import com.cylerex.master.ui.main.CommunicationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TranslateCoroutine(
    val mode: Int,
    private val activity: CommunicationActivity,
    val result: String?,
    private val srcLanguage: String?,
    private val tgtLanguage: String?
) {
    // Mode 0 translates the result text, mode 1 refreshes the activity on the main thread
    suspend fun run() {
        if (mode == 0) {
            val translateViewModel = activity.translateViewModel.value
            // A null result is translated as an empty string, while sayValue still receives the
            // original null.
            val text = result ?: ""
            val viewModel = activity.viewModel
            val isListening = activity.viewModel.isVoiceActive
            // launch returns at once, so run() does not wait for the translation, and the sayValue
            // post below can happen before it arrives.
            translateViewModel.viewModelScope.launch(Dispatchers.IO) {
                translateText(
                    viewModel,
                    srcLanguage,
                    tgtLanguage,
                    text,
                    isListening
                )
            }
            activity.viewModel.sayValue.postValue(result)
        } else if (mode == 1) {
            withContext(Dispatchers.Main) {
                activity.refresh()
            }
        }
    }

    /**
     * Asks for the translation and posts it to translationResult once it arrives.
     */
    private suspend fun translateText(
        viewModel: CommunicationViewModel,
        srcLanguage: String?,
        tgtLanguage: String?,
        text: String,
        isListening: Boolean
    ) {
        // Null language codes are passed on as empty strings.
        val translation = TranslationRepository.repository.translate(text, srcLanguage ?: "", tgtLanguage ?: "")
        // observeForever must be called on the main thread.
        withContext(Dispatchers.Main) {
            translation.observeForever(object : Observer<Result<CompleteTextResult>> {
                override fun onChanged(value: Result<CompleteTextResult>) {
                    // The observer removes itself on the first value, so only one result is
                    // forwarded per request.
                    translation.removeObserver(this)
                    // The Event wrapper lets the receiver mark the result handled; postValue
                    // delivers it on the main thread.
                    viewModel.translationResult.postValue(Event(value))
                }
            })
        }
    }
}
