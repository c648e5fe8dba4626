package app.speech

import android.app.Application

/**
 * Android 自带语音识别。
 */
class SpeechEngine(build: Builder) : BaseSpeechEngine(build) {

    /**
     * Helpers read the context, language and listener through it.
     */
    val builder: Builder = build

    /**
     * 语音识别
     */
    val recognitionHelper: Lazy<GoogleRecognitionHelper> = lazy {
        // Created on the first read of value, which also runs initExtras.
        GoogleRecognitionHelper(this)
    }

    var helper: AbstractSpeechHelper? = null

    data class Builder(
        val context: Application,
        var speechLanguage: String?,
        var eventListener: EventListener?
    )
}
