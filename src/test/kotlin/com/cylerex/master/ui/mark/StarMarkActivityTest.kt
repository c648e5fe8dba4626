/*
 * Checks the favourites screen against HistoryStore. Before each test, the process is reset and
 * one unstarred translation is stored off the main thread. open starts StarMarkActivity with an
 * empty intent. placeholderShown waits for the empty view, then requires both that the placeholder
 * is visible and that the list is gone, so it fails if the two are shown together.
 */
package com.cylerex.master.ui.mark

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.master.store.HistoryStore
import app.data.entity.History
import com.cylerex.master.R
import com.cylerex.master.offMain
import com.cylerex.master.settle
import com.cylerex.master.startProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StarMarkActivityTest {

    @Before
    fun storeAnUnstarredTranslation() {
        startProvider()
        offMain { HistoryStore.getInstance().insert(History(source_result = "hello", target_result = "hola", display_type = 0, mills = 1, end_mills = 1)) }
    }

    private fun open() = Robolectric.buildActivity(StarMarkActivity::class.java, Intent()).setup().get()

    private fun StarMarkActivity.placeholderShown(): Boolean {
        settle { findViewById<View>(R.id.cl_empty)!!.visibility == View.VISIBLE }
        return findViewById<View>(R.id.cl_empty)!!.visibility == View.VISIBLE &&
            findViewById<View>(R.id.rv_mark)!!.visibility == View.GONE
    }

    @Test
    fun withNothingStarredShowsThePlaceholderInsteadOfTheList() {
        assertEquals(true, open().placeholderShown())
    }

    @Test
    fun unstarringTheLastFavouriteStoresItAndShowsThePlaceholder() {
        // Stars the stored row directly in the store before opening, so the screen starts with
        // exactly one favourite.
        offMain { HistoryStore.getInstance().run { update(findLatest().apply { startMarker = true }) } }
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.rv_mark)!!
        settle { list.childCount == 1 }
        // Clicking the star on the only favourite unstars it, which should empty the list.
        list.getChildAt(0).findViewById<View>(R.id.tv_main_result_start)!!.performClick()

        assertEquals(true, activity.placeholderShown())
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast())
        // The unstar must reach the store as well as the screen.
        assertEquals(false, offMain { HistoryStore.getInstance().findLatest().startMarker })
    }
}
