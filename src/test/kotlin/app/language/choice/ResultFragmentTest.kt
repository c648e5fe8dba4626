/*
 * Checks the ResultFragment dialog that opens from the main screen's translation. The open helper
 * sets the said text, passes a translation to showTranslation, waits until the history row is
 * stored, taps the result text and waits until the dialog has bound its text, so each test starts
 * from a shown dialog tied to that row's id. The tests then check the fields against the stored
 * row and drive the TextToSpeech shadow by hand through init, start and done to watch the speaker
 * icon. Last, they feed a 270-degree turn to OrientationListener with the system auto-rotate
 * setting on or off.
 */
package app.language.choice

import android.os.Looper
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.View
import app.core.master.store.HistoryStore
import com.cylerex.master.R
import com.cylerex.master.offMain
import com.cylerex.master.settle
import com.cylerex.master.translate.CompleteTextResult
import com.cylerex.master.ui.main.CommunicationActivity
import com.cylerex.master.ui.main.awaitStoredRow
import com.cylerex.master.ui.main.launchMain
import com.cylerex.master.ui.main.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResultFragmentTest {

    /**
     * Set by open and read by shown, so shown only works after open has run.
     */
    private lateinit var activity: CommunicationActivity

    /**
     * Looked up by tag each time, since the dialog can be removed; null once it is.
     */
    private fun shown() = activity.supportFragmentManager.findFragmentByTag(ResultFragment.TAG) as ResultFragment?

    /** Translates on the main screen, waits for its stored row, taps the translation, waits for the row shown. */
    private fun open(autoRotate: Int): ResultFragment {
        activity = launchMain()
        // Written before the dialog opens; rotationAt270 depends on it to decide whether the
        // layout turns.
        Settings.System.putInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, autoRotate)
        activity.viewModel.sayValue.value = "hello"
        activity.showTranslation(CompleteTextResult.SUCCESS, "[es-ES] hello", "", "es-ES", "en-US")
        awaitStoredRow(activity)
        tap(activity.binding.resultText)
        // The text check waits for the row's contents to be bound, not just for the view to exist.
        settle { shown()?.view != null && shown()!!.binding.resultText.text.isNotEmpty() }
        return shown()!!
    }

    /**
     * The resource id the shown drawable came from, compared against the two speaker icons.
     */
    private fun icon(fragment: ResultFragment) = shadowOf(fragment.binding.speechImage.drawable).createdFromResId

    @Test
    fun tappingTheTranslationShowsTheStoredRow() {
        val fragment = open(1)
        val stored = offMain { HistoryStore.getInstance().findLatest() }
        // The row id reaches the fragment as a string argument, the same form findById takes.
        assertEquals(stored.id.toString(), fragment.requireArguments().getString(ResultFragment.HISTORY_ID_ARG))
        assertEquals("hello", fragment.binding.sourceText.text.toString())
        assertEquals("[es-ES] hello", fragment.binding.resultText.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.speechImage.visibility)
        assertTrue(fragment.dialog!!.isShowing)
    }

    @Test
    fun speakPlaysTheTranslationAndTheFabStopsAndCloses() {
        val fragment = open(1)
        // The click creates the TextToSpeech instance that getLastTextToSpeechInstance then
        // returns.
        fragment.binding.speechImage.performClick()
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // Robolectric's TextToSpeech never reports its init; the engine does it here, as a device's would.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        // Nothing is spoken until init succeeds, so the text only reaches the engine after the
        // onInit call above.
        assertEquals("[es-ES] hello", shadowOf(tts).lastSpokenText)
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow's own start and end both run in that idle, ending in END, so the start is
        // driven here to see the playing icon.
        shadowOf(tts).utteranceProgressListener.onStart("x")
        // Waits up to 5 s for the icon to follow the start callback.
        settle { icon(fragment) == R.drawable.mol_voice_start_anim_black }
        assertEquals(R.drawable.mol_voice_start_anim_black, icon(fragment))
        shadowOf(tts).utteranceProgressListener.onDone("x")
        // The done callback must put the still speaker icon back.
        settle { icon(fragment) == R.drawable.mol_ic_voice_black }
        assertEquals(R.drawable.mol_ic_voice_black, icon(fragment))

        // The fab must both stop speech and dismiss the dialog, so the wait covers both.
        fragment.binding.fab.performClick()
        settle { shown() == null && shadowOf(tts).isStopped }
        assertTrue(shadowOf(tts).isStopped)
        assertNull(shown())
    }

    private fun rotationAt270(autoRotate: Int): Float {
        val fragment = open(autoRotate)
        // The listener is built here on the open fragment and activity and given 270 degrees, a
        // left turn.
        OrientationListener(fragment, activity).onOrientationChanged(270)
        // Advances the main looper by 600 ms of clock time so the rotation can run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The fab must turn with the layout whether or not anything rotates.
        assertEquals(fragment.binding.rootLayout.rotation, fragment.binding.fab.rotation)
        return fragment.binding.rootLayout.rotation
    }

    /**
     * With auto-rotate on, a reading of 270 gives a layout rotation of 90 degrees.
     */
    @Test
    fun withAutoRotateOnALeftTurnRotatesTheLayout() = assertEquals(90f, rotationAt270(1))

    /**
     * With auto-rotate off, the layout stays at 0 degrees.
     */
    @Test
    fun withAutoRotateOffNothingRotates() = assertEquals(0f, rotationAt270(0))
}
