// Stand-in for the vendor's system TTS service (com.hiservice), which can't be had here: it speaks
// through Android's TextToSpeech and reports each utterance to the registered callbacks.
package com.hiservice.connect

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.hiservice.aidl.UtteranceProgressCallback
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object HiServiceConnection {

    internal val callbacks = CopyOnWriteArrayList<UtteranceProgressCallback>()

    private var tts: TextToSpeech? = null

    private var ttsContext: Context? = null

    private var ready = false

    /**
     * What was asked before the engine was ready; spoken once it is.
     */
    private var pending: (() -> Unit)? = null

    private val progressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            callbacks.forEach { it.onStart(utteranceId) }
        }

        override fun onDone(utteranceId: String?) {
            callbacks.forEach { it.onDone(utteranceId) }
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) {
            callbacks.forEach { it.onError(utteranceId) }
        }
    }

    /**
     * Speaks the text in the language of the tag, replacing what is being spoken.
     */
    @Synchronized
    fun speak(context: Context, text: String, languageTag: String) {
        val appContext = context.applicationContext
        if (tts == null || ttsContext !== appContext) {
            tts?.shutdown()
            ready = false
            ttsContext = appContext
            tts = TextToSpeech(appContext) { status -> onInit(status) }
            tts!!.setOnUtteranceProgressListener(progressListener)
        }
        val request = {
            tts!!.language = Locale.forLanguageTag(languageTag)
            tts!!.speak(text, TextToSpeech.QUEUE_FLUSH, null, UUID.randomUUID().toString())
            Unit
        }
        if (ready) request() else pending = request
    }

    @Synchronized
    private fun onInit(status: Int) {
        ready = status == TextToSpeech.SUCCESS
        if (ready) pending?.invoke()
        pending = null
    }

    @Synchronized
    fun isSpeaking(): Boolean = tts?.isSpeaking == true

    @Synchronized
    fun stop() {
        pending = null
        tts?.stop()
    }
}

fun HiServiceConnection.registerUtteranceProgress(callback: UtteranceProgressCallback) {
    callbacks.addIfAbsent(callback)
}

fun HiServiceConnection.unregisterUtteranceProgress(callback: UtteranceProgressCallback) {
    callbacks.remove(callback)
}
