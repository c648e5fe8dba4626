/*
 * Tests the history list and its row actions against real HistoryStore rows. Before each test,
 * startProvider resets the process and two translations are inserted off the main thread:
 * hello→hola (es-ES, mills 1) and thanks→danke (de-DE, mills 2). open starts HistoryActivity, and
 * shown waits until the RecyclerView has laid out the expected number of rows. texts and row then
 * read bound views by position, where position 0 is thanks and position 1 is hello.
 * EmptyHistoryActivityTest runs without these inserts, to check the placeholder row.
 */
package com.cylerex.master.ui.history

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.speech.tts.TextToSpeech
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.master.store.HistoryStore
import app.data.entity.History
import com.cylerex.master.R
import com.cylerex.master.offMain
import com.cylerex.master.settle
import com.cylerex.master.startProvider
import com.cylerex.master.ui.mark.StarMarkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    @Before
    fun storeTwoTranslations() {
        startProvider()
        // The second row has the later mills and is listed first, which
        // listsTheStoredTranslationsNewestFirst relies on.
        offMain {
            HistoryStore.getInstance().run {
                insert(History(source_result = "hello", target_result = "hola", display_type = 0, mills = 1, end_mills = 1,
                    targetlanguage_tag = "es-ES", hasVoice = true))
                insert(History(source_result = "thanks", target_result = "danke", display_type = 1, mills = 2, end_mills = 2,
                    targetlanguage_tag = "de-DE", hasVoice = true))
            }
        }
    }

    private fun <A : Activity> shown(activity: A, list: Int, rows: Int): A {
        // childCount counts attached views, so this holds once the adapter has bound the rows. The
        // !! fails at once if the list id is not in the layout.
        settle { activity.findViewById<RecyclerView>(list)!!.childCount == rows }
        return activity
    }

    private fun open(intent: Intent? = null) =
        shown(Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get(), R.id.rv_history, 2)

    private fun Activity.texts(list: Int, id: Int) = findViewById<RecyclerView>(list)!!.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }
    }

    /**
     * findViewHolderForAdapterPosition returns null until layout has placed that position, so call
     * this only after shown has settled.
     */
    private fun Activity.row(position: Int, id: Int): ImageView =
        findViewById<RecyclerView>(R.id.rv_history)!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)!!

    @Test
    fun listsTheStoredTranslationsNewestFirst() {
        val activity = open()
        assertEquals(listOf("thanks", "hello"), activity.texts(R.id.rv_history, R.id.tv_main_result_source))
        assertEquals(listOf("danke", "hola"), activity.texts(R.id.rv_history, R.id.tv_main_result_text))
    }

    @Test
    fun starringARowStoresItAndListsItInFavourites() {
        // Position 1 is hello, the older row, and it is the only one the favourites screen should
        // list afterwards.
        open().row(1, R.id.tv_main_result_start).performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast())

        // A freshly started StarMarkActivity can list the row only if the star reached the store,
        // so this also checks persistence.
        val favourites = shown(Robolectric.buildActivity(StarMarkActivity::class.java, Intent()).setup().get(), R.id.rv_mark, 1)
        assertEquals(listOf("hello"), favourites.texts(R.id.rv_mark, R.id.tv_main_result_source))
    }

    @Test
    fun copyPutsTheSourceTextOnTheClipboard() {
        val activity = open()
        activity.row(1, R.id.tv_main_result_copy).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        // Copy takes the row's source text, hello, not the translation hola.
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(activity.getString(R.string.text_copy_complete), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun voiceSpeaksTheTranslationWithThePlayingIconUntilDone() {
        val activity = open()
        // Row 0 is thanks→danke, so the spoken text and language come from the de-DE row.
        activity.row(0, R.id.tv_main_result_voice).performClick()
        // The TextToSpeech instance is only created on the first speak request, so wait for it
        // before reading its shadow.
        settle { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Robolectric never calls onInit, and the stand-in speaks only once the engine is ready.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        settle { tts.lastSpokenText != null }
        assertEquals("danke", tts.lastSpokenText)
        assertEquals("de-DE", tts.currentLanguage.toLanguageTag())

        // The shadow's own onStart and onDone have run by now, their states coalesced by
        // postValue; drive the two steps one at a time.
        val icon = { activity.row(0, R.id.tv_main_result_voice).drawable }
        // The utterance id is arbitrary: the icon follows the callback without matching the
        // generated id.
        tts.utteranceProgressListener.onStart("x")
        settle { icon() is AnimationDrawable }
        // createdFromResId tells which drawable resource the icon was inflated from, here the
        // animated playing icon.
        assertEquals(R.drawable.mol_voice_start_anim, shadowOf(icon()).createdFromResId)
        tts.utteranceProgressListener.onDone("x")
        settle { icon() !is AnimationDrawable }
        assertEquals(R.drawable.mol_ic_voice, shadowOf(icon()).createdFromResId)
    }

    @Test
    fun backReturnsWhetherTheOpenedTranslationIsStarred() {
        // The latest row's id is passed as a string extra under HISTORY_ID, marking it as the
        // opened translation.
        val id = offMain { HistoryStore.getInstance().findLatest().id }
        val activity = open(Intent().putExtra("HISTORY_ID", "$id"))
        activity.row(0, R.id.tv_main_result_start).performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        // Back finishes the activity with a result whose IS_STAR_MARK extra reports the star just
        // set on the opened row.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(true, shadowOf(activity).resultIntent.getBooleanExtra("IS_STAR_MARK", false))
    }
}

@RunWith(RobolectricTestRunner::class)
class EmptyHistoryActivityTest {

    @Test
    fun anEmptyHistoryShowsThePlaceholderRow() {
        // This lives in a separate class, so HistoryActivityTest's inserting @Before does not run
        // and the store starts empty.
        startProvider()
        val list = Robolectric.buildActivity(HistoryActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rv_history)!!
        // With no rows the adapter shows one placeholder item, so a single child means the
        // placeholder is bound.
        settle { list.childCount == 1 }
        assertEquals("Nothing here yet", list.getChildAt(0).findViewById<TextView>(R.id.no_text)!!.text.toString())
    }
}
