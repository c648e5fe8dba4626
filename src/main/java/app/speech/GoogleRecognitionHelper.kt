/*
 * Connects Android's SpeechRecognizer to the app's EventListener. It binds a recognizer to the
 * first installed recognition service, starts listening with an intent built from the engine's
 * language, and turns each RecognitionListener callback into a numeric event code. Plain callbacks
 * pass only the code through EventDispatcher.dispatch. Volume, partial, final and error callbacks
 * build a fresh Bundle and call the listener directly.
 */
package app.speech

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.common.AppLog
import app.event.EventDispatcher
import com.google.gson.Gson

/**
 * 语音识别
 */
class GoogleRecognitionHelper(engine: SpeechEngine) : AbstractSpeechHelper(engine), RecognitionListener {
    /**
     * Created on the first call of startListening, stopListening or cancel.
     */
    val recognizer: Lazy<SpeechRecognizer>

    init {
        // The order returned by queryIntentServices decides which service is used; with none
        // installed, enginePackage is null.
        recognizer = lazy {
            // 使用找到的第一个语音识别服务
            val enginePackage = engine.builder.context
                .packageManager
                .queryIntentServices(Intent(RecognitionService.SERVICE_INTERFACE), 0)
                .firstOrNull()?.serviceInfo?.let { ComponentName(it.packageName, it.name) }
            // A null component lets SpeechRecognizer fall back to the system default service.
            SpeechRecognizer.createSpeechRecognizer(context, enginePackage)
        }
    }

    override fun initExtras(extras: HashMap<String, String>) {
        // Runs from the base init, before this class assigns recognizer, so it touches only engine
        // and context.
        EventDispatcher.fillParams(engine.builder.context, extras)
    }

    fun startListening() {
        recognizer.value.run {
            // Inside run these calls resolve to the SpeechRecognizer receiver, not to this
            // helper's overrides.
            stopListening()
            cancel()
            destroy()
            // The labelled this is needed because plain this here is the recognizer.
            setRecognitionListener(this@GoogleRecognitionHelper)

            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
            // May be null; the same value fills the language, preference and first
            // additional-language extras.
            val speechLanguage = engine.builder.speechLanguage
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLanguage)
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", arrayOf(speechLanguage, "cmn-Hans-CN"))
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, speechLanguage)
            // Asks the service to return results only in speechLanguage.
            intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true)
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
            // Resolves to SpeechRecognizer.startListening(Intent), since the helper's own method
            // takes no argument.
            startListening(intent)
        }
    }

    override fun stopListening() {
        recognizer.value.stopListening()
    }

    override fun cancel() {
        recognizer.value.cancel()
    }

    override fun onReadyForSpeech(params: Bundle?) {
        AppLog.log("GoogleRecognitionHelper", "RecognitionListener#onReadyForSpeech")
        // getEventListener throws if the builder's listener is null, so every callback needs one
        // to be set.
        EventDispatcher.dispatch(getEventListener(), 100)
    }

    override fun onBeginningOfSpeech() {
        AppLog.log("GoogleRecognitionHelper", "RecognitionListener#onBeginningOfSpeech")
        EventDispatcher.dispatch(getEventListener(), 101)
    }

    override fun onRmsChanged(rmsdB: Float) {
        AppLog.log("GoogleRecognitionHelper", "RecognitionListener#onRmsChanged  rmsdB=${rmsdB}")
        // Each event gets a bundle of its own, with only its keys.
        // toInt truncates, so 7.8 becomes 7 and -2.5 becomes -2.
        getEventListener().onEvent(109, Bundle().apply {
            putFloat("extra_stt_volume", rmsdB)
            putInt("extra_stt_volume_percent", rmsdB.toInt())
        })
    }

    override fun onBufferReceived(buffer: ByteArray?) {
        AppLog.log("GoogleRecognitionHelper", "RecognitionListener#onBufferReceived")
        // The audio bytes are not forwarded; only code 110 is sent.
        EventDispatcher.dispatch(getEventListener(), 110)
    }

    override fun onPartialResults(partialResults: Bundle?) {
        val res = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Only the top hypothesis is sent, and a missing bundle or empty list gives an empty
        // string; for example, ["hello","hallo"] sends "hello".
        val resultsString = if (res != null && res.isNotEmpty()) res[0] else ""
        AppLog.log("GoogleRecognitionHelper", "RecognitionListener#onPartialResults  partialResults=$resultsString  partialResults=${Gson().toJson(partialResults)}")
        getEventListener().onEvent(102, Bundle().apply { putString("extra_stt_partial", resultsString) })
    }

    override fun onEndOfSpeech() {
        AppLog.log("GoogleRecognitionHelper", "RecognitionListener#onEndOfSpeech")
        EventDispatcher.dispatch(getEventListener(), 103)
    }

    override fun onError(error: Int) {
        AppLog.log("GoogleRecognitionHelper", "RecognitionListener#onError  error=${error}")
        getEventListener().onEvent(108, Bundle().apply { putInt("extra_error_code", error) })
    }

    override fun onResults(results: Bundle?) {
        val res = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        val resultsString = if (res != null && res.isNotEmpty()) res[0] else ""
        AppLog.log("GoogleRecognitionHelper", "RecognitionListener#onResults  results=$resultsString   results=${Gson().toJson(results)}")
        // The final text goes out as code 104 under the same extra_stt_partial key used for
        // partial results.
        getEventListener().onEvent(104, Bundle().apply { putString("extra_stt_partial", resultsString) })
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
        // Recognizer events are only logged, not passed on to the app listener.
        AppLog.log("GoogleRecognitionHelper", "RecognitionListener#onEvent")
    }
}
