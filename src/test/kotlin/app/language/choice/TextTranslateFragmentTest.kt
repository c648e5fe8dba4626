/*
 * Drives the keyboard translation dialog that opens from the main screen. Each test launches the
 * main activity, opens the dialog with the keyboard button, and types into its input field.
 * openKeyboard must run first, because the dialog can only be found by its tag once settle has let
 * the fragment transaction commit. send then fills the field and clicks translate. Outcomes are
 * read from the activity's view model, its bound views, HistoryStore and the latest toast.
 */
package app.language.choice

import android.content.Context
import android.net.ConnectivityManager
import app.core.master.store.HistoryStore
import com.cylerex.master.R
import com.cylerex.master.settle
import com.cylerex.master.ui.main.CommunicationActivity
import com.cylerex.master.ui.main.launchMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TextTranslateFragmentTest {

    private fun openKeyboard(activity: CommunicationActivity): TextTranslateFragment {
        activity.binding.tvMainKeyboard.performClick()
        // Showing the dialog is a transaction posted to the main looper. Without this idle,
        // findFragmentByTag returns null and the cast throws.
        settle()
        return activity.supportFragmentManager.findFragmentByTag(TextTranslateFragment.className) as TextTranslateFragment
    }

    private fun send(dialog: TextTranslateFragment, text: String) {
        dialog.binding.inputEditText.setText(text)
        dialog.binding.tvTextTranslate.performClick()
        settle()
    }

    @Test
    fun typedTextIsTranslatedOnTheMainScreenAndStored() {
        val activity = launchMain()
        val dialog = openKeyboard(activity)
        send(dialog, "good night")
        // Translation finishes off the main thread, so this waits up to five seconds for the
        // result before anything is asserted.
        settle { activity.viewModel.resultValue.value != null }
        // Either state counts as dismissed: the removal may still be pending in the fragment
        // manager or may already be done.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
        assertEquals("good night", activity.binding.sayText.text.toString())
        // The translator returns the trimmed input behind the target tag in brackets, so es-ES
        // here is the target side the screen opens with.
        assertEquals("[es-ES] good night", activity.binding.resultText.text.toString())
        // History is written after the result shows, so wait for a non-empty recent list before
        // reading its single row.
        settle { HistoryStore.getInstance().findRecent().blockingFirst().isNotEmpty() }
        assertEquals("good night", HistoryStore.getInstance().findRecent().blockingFirst().single().source_result)
    }

    @Test
    fun blankTextStaysOpenAndSendsNothing() {
        val activity = launchMain()
        val dialog = openKeyboard(activity)
        send(dialog, "   ")
        // Whitespace-only text is cleared from the field rather than sent, and no pendingText
        // reaches the view model.
        assertEquals("", dialog.binding.inputEditText.text.toString())
        assertTrue(dialog.requireDialog().isShowing)
        assertNull(activity.viewModel.pendingText.value)
    }

    @Test
    fun withoutNetworkAToastShowsAndNothingIsSent() {
        val activity = launchMain()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the shadow's active network info makes the app's connectivity check see no
        // network before the dialog opens.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val dialog = openKeyboard(activity)
        send(dialog, "good night")
        assertEquals(activity.getString(R.string.main_net_error), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.requireDialog().isShowing)
        assertNull(activity.viewModel.pendingText.value)
    }

    @Test
    fun eachTabKeepsItsOwnDraft() {
        val activity = launchMain()
        val dialog = openKeyboard(activity)
        // Switching tabs swaps the field's text without a settle, so each tab's draft is saved and
        // restored synchronously within the click: hello for source, hola for target.
        val field = dialog.binding.inputEditText
        field.setText("hello")
        dialog.binding.tvTextTranslateTarget.performClick()
        assertEquals("", field.text.toString())
        field.setText("hola")
        dialog.binding.tvTextTranslateSource.performClick()
        assertEquals("hello", field.text.toString())
        dialog.binding.tvTextTranslateTarget.performClick()
        assertEquals("hola", field.text.toString())
    }
}
