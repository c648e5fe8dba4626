/*
 * Checks that SpeechEngine passes the platform recognizer's callbacks on to its EventListener.
 * startListening builds the engine for en-US, starts listening through its recognitionHelper and
 * returns the recognizer that Robolectric's shadow last created, so each test can fire results or
 * errors into it. Every event the listener sees is appended to events together with a copy of its
 * bundle, and the tests read the last one.
 */
package app.speech

import android.app.Application
import android.os.Bundle
import android.speech.SpeechRecognizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/**
 * Results as a recognition service sends them: a bundle with no class loader of its own (the app
 * logs it through Gson, which would otherwise walk the host's class loader).
 */
fun recognitionResults(text: String) = Bundle().apply {
    putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
    classLoader = null
}

@RunWith(RobolectricTestRunner::class)
class SpeechEngineTest {

    private val events = mutableListOf<Pair<Int, Bundle?>>()

    private fun startListening(): SpeechRecognizer {
        val listener = object : EventListener {
            override fun onEvent(code: Int, bundle: Bundle?) {
                // Copies the bundle, so later changes to the engine's own bundle cannot alter what
                // the asserts read.
                events += code to bundle?.let { Bundle(it) }
            }
        }
        val app = RuntimeEnvironment.getApplication() as Application
        SpeechEngine(SpeechEngine.Builder(app, "en-US", listener)).recognitionHelper.value.startListening()
        return ShadowSpeechRecognizer.getLatestSpeechRecognizer()
    }

    @Test
    fun resultsReachTheListenerAsFinalText() {
        val recognizer = startListening()
        // The language given to the builder must reach the recognizer intent under the platform's
        // language extra.
        assertEquals("en-US", shadowOf(recognizer).lastRecognizerIntent.getStringExtra("android.speech.extra.LANGUAGE"))
        shadowOf(recognizer).triggerOnResults(recognitionResults("good morning"))
        val (code, bundle) = events.last()
        assertEquals(104, code)
        assertEquals("good morning", bundle!!.getString("extra_stt_partial"))
    }

    @Test
    fun anErrorReachesTheListenerWithItsCode() {
        val recognizer = startListening()
        // ERROR_NO_MATCH should arrive unchanged under extra_error_code in the bundle of the error
        // event.
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        val (code, bundle) = events.last()
        assertEquals(108, code)
        assertEquals(SpeechRecognizer.ERROR_NO_MATCH, bundle!!.getInt("extra_error_code"))
    }
}
