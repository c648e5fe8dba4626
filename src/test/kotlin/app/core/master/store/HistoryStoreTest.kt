/*
 * Checks one round trip through HistoryStore, with each store call run off the main thread through
 * offMain and each stream read with blockingFirst. A stored row comes back as the latest, by its
 * id as a string, and in the recent list, and it joins the start-marker list only after its flag
 * is set and written back.
 */
package app.core.master.store

import app.data.entity.History
import com.cylerex.master.offMain
import com.cylerex.master.startProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryStoreTest {

    @Test
    fun aStoredRowIsFoundListedAndStarred() {
        // Clears the androidx view-model factory and creates the manifest's providers before the
        // store is used.
        startProvider()
        val store = HistoryStore.getInstance()
        offMain { store.insert(History(source_result = "hello", target_result = "[es-ES] hello", display_type = 0, mills = 1, end_mills = 1)) }
        val stored = offMain { store.findLatest() }
        assertEquals("hello", offMain { store.findById(stored.id.toString()) }!!.source_result)
        assertEquals(listOf("hello"), store.findRecent().blockingFirst().map { it.source_result })
        assertTrue(store.findStartMarkers().blockingFirst().isEmpty())

        // Setting the flag alone changes nothing stored, so the marker list only shows the row
        // after update.
        stored.startMarker = true
        offMain { store.update(stored) }
        assertEquals(listOf(stored.id), store.findStartMarkers().blockingFirst().map { it.id })
    }
}
