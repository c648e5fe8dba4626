package app.core.master.speech

import com.cylerex.master.MoLContentProvider
import com.hiservice.connect.HiServiceConnection

/**
 * Speaks text aloud through the system TTS service; one player for the whole app.
 */
class SpeechPlayer private constructor() {

    object Holder {
        val instance = SpeechPlayer()
    }

    fun isSpeaking(): Boolean = HiServiceConnection.isSpeaking()

    fun stop() {
        HiServiceConnection.stop()
    }

    /**
     * The text is spoken in the language of the tag, such as "en-US".
     */
    fun speak(text: String, languageTag: String) {
        HiServiceConnection.speak(MoLContentProvider.mApplicationContext, text, languageTag)
    }
}
