package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.remote.TranslationServer
import com.cylerex.master.translate.CompleteTextResult
import java.util.concurrent.Executors

class TranslationRepository private constructor() {

    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Asks the translation service off the main thread. A failure arrives as a result whose state
     * is FAILED, with the reason as its error text.
     */
    fun translate(text: String, sourceLanguage: String, targetLang: String): LiveData<Result<CompleteTextResult>> {
        val result = MutableLiveData<Result<CompleteTextResult>>()
        executor.execute {
            val complete = try {
                CompleteTextResult(CompleteTextResult.SUCCESS, TranslationServer.translate(text, sourceLanguage, targetLang), "", targetLang, sourceLanguage)
            } catch (e: Exception) {
                CompleteTextResult(CompleteTextResult.FAILED, "", e.message ?: e.toString(), targetLang, sourceLanguage)
            }
            result.postValue(Result.success(complete))
        }
        return result
    }

    companion object {
        val repository = TranslationRepository()
    }
}
