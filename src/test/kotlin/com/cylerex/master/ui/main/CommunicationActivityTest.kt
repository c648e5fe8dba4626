/*
 * Exercises the main translation screen end to end and provides helpers that other test classes
 * reuse. launchMain resets the process, marks the first open as done unless asked otherwise, and
 * starts CommunicationActivity. tap sends a down/up touch pair. speakIntoSource taps the source
 * microphone, feeds results to the recognizer Robolectric last created, and waits for the view
 * model's result. Translations come back as the input behind the target tag, so en-US→es-ES turns
 * "good morning" into "[es-ES] good morning". Tests then check the bound views, clipboard, toasts,
 * the TextToSpeech shadow and HistoryStore rows.
 */
package com.cylerex.master.ui.main

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Looper
import android.os.SystemClock
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.core.master.store.HistoryStore
import app.language.choice.ChoiceLanguageFragment
import app.speech.recognitionResults
import com.cylerex.master.R
import com.cylerex.master.offMain
import com.cylerex.master.settle
import com.cylerex.master.startProvider
import com.cylerex.master.ui.history.HistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

/** Starts the main screen as Android does; past the first open unless asked. */
fun launchMain(firstOpen: Boolean = false): CommunicationActivity {
    startProvider()
    if (!firstOpen) {
        // Writing is_first_open false skips the language chooser. commit rather than apply makes
        // the value stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.cylerex.master", Context.MODE_PRIVATE)
            .edit().putBoolean("is_first_open", false).commit()
    }
    // setup drives the activity through create, start and resume; settle then lets posted startup
    // work run.
    return Robolectric.buildActivity(CommunicationActivity::class.java).setup().get().also { settle() }
}

/** A finger's tap, for the views that read touches rather than clicks. */
fun tap(view: View) {
    val down = SystemClock.uptimeMillis()
    // Both events share the down time, and the up comes 50 ms later, making a short press. The
    // point 1,1 lies inside any view with a non-zero size.
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
}

/** Waits until the screen holds the stored row of the translation it shows. */
fun awaitStoredRow(activity: CommunicationActivity) {
    // Reads the private field history by reflection; renaming that field makes this throw
    // NoSuchFieldException.
    val row = CommunicationActivity::class.java.getDeclaredField("history").apply { isAccessible = true }
    settle { row.get(activity) != null }
}

/** Says the text into the source side's microphone and waits for what the screen does with it. */
fun speakIntoSource(activity: CommunicationActivity, text: String) {
    tap(activity.binding.tvMainLanguageYouSay)
    // The tap above must have created a recognizer, because getLatestSpeechRecognizer returns the
    // most recently created one.
    shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(recognitionResults(text))
    // resultValue stays null until a translation arrives, so a non-null value marks the end of the
    // round trip.
    settle { activity.viewModel.resultValue.value != null }
}

@RunWith(RobolectricTestRunner::class)
class CommunicationActivityTest {

    /**
     * blockingFirst takes the current list from the store's recent-rows stream.
     */
    private fun storedRows() = HistoryStore.getInstance().findRecent().blockingFirst()

    @Test
    fun whatTheSourceSaysIsShownTranslatedAndStored() {
        val activity = launchMain()
        speakIntoSource(activity, "good morning")
        assertEquals("good morning", activity.binding.sayText.text.toString())
        assertEquals("[es-ES] good morning", activity.binding.resultText.text.toString())
        assertEquals(View.VISIBLE, activity.binding.group.visibility)
        // Storing happens after the result is shown, hence a separate wait before reading the
        // single row.
        settle { storedRows().isNotEmpty() }
        val row = storedRows().single()
        assertEquals("good morning" to "[es-ES] good morning", row.source_result to row.target_result)
        assertEquals("en-US" to "es-ES", row.sourcelanguage_tag to row.targetlanguage_tag)
    }

    @Test
    fun theTargetSideIsTranslatedTheOtherWay() {
        val activity = launchMain()
        // The target side listens in es-ES and translates into en-US, the reverse of the source
        // side.
        tap(activity.binding.tvMainLanguageHeSay)
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals("es-ES", recognizer.lastRecognizerIntent.getStringExtra("android.speech.extra.LANGUAGE"))
        recognizer.triggerOnResults(recognitionResults("hola"))
        settle { activity.viewModel.resultValue.value != null }
        assertEquals("[en-US] hola", activity.binding.resultText.text.toString())
    }

    @Test
    fun playSpeaksTheTranslationAndAnimatesUntilDone() {
        val activity = launchMain()
        speakIntoSource(activity, "good morning")
        activity.binding.voiceButton.performClick()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The engine binds asynchronously on a device; here the test reports it ready.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("[es-ES] good morning", tts.lastSpokenText)
        assertEquals("es-ES", tts.currentLanguage.toLanguageTag())
        // The shadow reports the start, then the end, through the main looper: one step at a time.
        val looper = shadowOf(Looper.getMainLooper())
        // Runs one posted task at a time, stopping as soon as the animation appears, with at most
        // 50 steps. This keeps the done callback from swapping the icon back before the check.
        repeat(50) { if (activity.binding.voiceButton.drawable !is AnimationDrawable) looper.runOneTask() }
        assertTrue((activity.binding.voiceButton.drawable as AnimationDrawable).isRunning)
        settle()
        // Once settle has let the done callback run, the button shows the static mol_ic_voice_bg
        // drawable again.
        assertEquals(R.drawable.mol_ic_voice_bg, shadowOf(activity.binding.voiceButton.drawable).createdFromResId)
    }

    @Test
    fun copyStarAndRetryActOnTheTranslation() {
        val activity = launchMain()
        speakIntoSource(activity, "good morning")
        // Starring acts on the stored row, so wait until the screen holds it.
        awaitStoredRow(activity)

        activity.binding.tvMainResultCopy.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("[es-ES] good morning", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.text_copy_complete), ShadowToast.getTextOfLatestToast())

        activity.binding.tvMainResultStart.performClick()
        val starred = activity.getString(R.string.text_starred_startMark)
        settle { ShadowToast.getTextOfLatestToast() == starred }
        assertEquals(starred, ShadowToast.getTextOfLatestToast())
        // The star must be written to the stored row, not only shown on the button.
        assertTrue(offMain { HistoryStore.getInstance().findLatest() }.startMarker)
        assertEquals(R.drawable.mol_ic_collected, shadowOf(activity.binding.tvMainResultStart.drawable).createdFromResId)

        // Clearing the result first lets the wait below detect when retry has produced a new
        // translation of the same text.
        activity.viewModel.resultValue.value = ""
        tap(activity.binding.tvMainResultRetry)
        settle { activity.viewModel.resultValue.value != "" }
        assertEquals("[es-ES] good morning", activity.binding.resultText.text.toString())
    }

    @Test
    fun historyOpensForItsResult() {
        val activity = launchMain()
        activity.binding.tvHistory.performClick()
        // Only the started intent is checked here; the history screen itself is not created.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(HistoryActivity::class.java.name, started.intent.component!!.className)
    }

    @Test
    fun theFirstOpenShowsTheLanguageChooser() {
        // With firstOpen true, is_first_open is left unset, so the chooser dialog is shown under
        // its TAG.
        val activity = launchMain(firstOpen = true)
        val chooser = activity.supportFragmentManager.findFragmentByTag(ChoiceLanguageFragment.TAG) as DialogFragment
        assertTrue(chooser.requireDialog().isShowing)
    }

    @Test
    fun aRecognitionErrorIsShownAndNothingTranslated() {
        val activity = launchMain()
        tap(activity.binding.tvMainLanguageYouSay)
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        settle()
        // The error code is formatted into main_recognize_error and shown in languageText.
        assertEquals(activity.getString(R.string.main_recognize_error, SpeechRecognizer.ERROR_NO_MATCH),
            activity.binding.languageText.text.toString())
        // Nothing was sent for translation, so the result stays null.
        assertEquals(null, activity.viewModel.resultValue.value)
    }

    @Test
    fun aFailedTranslationShowsItsErrorAndStoresNothing() {
        val activity = launchMain()
        tap(activity.binding.tvMainLanguageYouSay)
        // A single space passes recognition, but the translator rejects blank text with "Nothing
        // to translate", and the screen shows that message in languageText.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(recognitionResults(" "))
        settle { activity.binding.languageText.text.toString() == "Nothing to translate" }
        assertEquals("Nothing to translate", activity.binding.languageText.text.toString())
        // For a failed translation, the result group stays hidden and no row is stored.
        assertEquals(View.GONE, activity.binding.group.visibility)
        assertTrue(storedRows().isEmpty())
    }
}
