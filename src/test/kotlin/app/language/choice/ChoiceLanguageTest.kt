/*
 * Drives the language chooser on the main screen. A first open shows the ChoiceLanguageFragment
 * dialog, and tapping a side's language opens ChoiceLanguageListFragment titled for that side.
 * Clicking a row closes the list and puts the language in the main screen's labels, the chooser
 * and the view model, and a second activity shows that the choice is restored on the next start.
 * Fragments are looked up by tag at each check because they come and go between steps, and settle
 * runs the main looper and background work between a tap and its asserts.
 */
package app.language.choice

import android.content.Context
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import com.cylerex.master.R
import com.cylerex.master.settle
import com.cylerex.master.ui.main.CommunicationActivity
import com.cylerex.master.ui.main.launchMain
import com.cylerex.master.ui.main.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ChoiceLanguageTest {

    /**
     * Null when the dialog is not added; the tests use that to see it closed.
     */
    private fun chooser(activity: CommunicationActivity) =
        activity.supportFragmentManager.findFragmentByTag(ChoiceLanguageFragment.TAG) as ChoiceLanguageFragment?

    private fun list(activity: CommunicationActivity) =
        activity.supportFragmentManager.findFragmentByTag(ChoiceLanguageListFragment.TAG) as ChoiceLanguageListFragment?

    @Test
    fun pickingATargetLanguageReachesTheMainScreenAndIsSaved() {
        // With firstOpen the chooser dialog is up at launch, as the last test asserts.
        val activity = launchMain(firstOpen = true)
        tap(chooser(activity)!!.binding.tvHeSayLanguage)
        settle()
        val rows = list(activity)!!.binding.rvLanguage
        assertEquals(activity.getString(R.string.he_say), list(activity)!!.binding.tvTitle.text.toString())
        // The saved choice, Español, is the checked row.
        val checked = (0 until rows.adapter!!.itemCount).filter {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<CheckBox>(R.id.cb_check_language)!!.isChecked
        }
        // Only row 1 is checked before any pick is made.
        assertEquals(listOf(1), checked)

        // Row 2 is Français, as the labels checked below show.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Waits up to 5 s for the list to be removed, since the click only removes it once the
        // looper runs.
        settle { list(activity) == null }
        assertNull(list(activity))
        assertEquals("Français", activity.binding.targetText.text.toString())
        assertEquals("Français", activity.binding.targetLanguageText.text.toString())
        assertEquals("Français", chooser(activity)!!.binding.tvHeSayLanguage.text.toString())
        assertEquals(Locale.forLanguageTag("fr-FR"), activity.viewModel.targetLocale.value)

        // A second activity built from scratch must read the pick back, so it has to be saved and
        // not only held in the view model.
        val restarted = Robolectric.buildActivity(CommunicationActivity::class.java).setup().get()
        settle()
        assertEquals("Français", restarted.binding.targetText.text.toString())
    }

    @Test
    fun theMainScreensLanguageNameOpensTheListForItsSide() {
        val activity = launchMain()
        tap(activity.binding.sourceText)
        settle()
        assertEquals(activity.getString(R.string.you_say), list(activity)!!.binding.tvTitle.text.toString())
        // Row 3 is 中文, whose locale is zh-CN.
        list(activity)!!.binding.rvLanguage.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        settle { list(activity) == null }
        assertEquals("中文", activity.binding.sourceText.text.toString())
        assertEquals(Locale.forLanguageTag("zh-CN"), activity.viewModel.sourceLocale.value)
    }

    @Test
    fun startUsingEndsTheFirstOpen() {
        val activity = launchMain(firstOpen = true)
        val chooser = chooser(activity)!!
        assertTrue((chooser as DialogFragment).requireDialog().isShowing)
        chooser.binding.tvStartUsing.performClick()
        settle()
        // A missing key reads as true here, so false means the start-using click wrote it.
        assertFalse(activity.getSharedPreferences("com.cylerex.master", Context.MODE_PRIVATE).getBoolean("is_first_open", true))
        assertNull(chooser(activity))

        // Once the flag is false, a new activity must not show the chooser again.
        val next = Robolectric.buildActivity(CommunicationActivity::class.java).setup().get()
        settle()
        assertNull(chooser(next))
    }
}
