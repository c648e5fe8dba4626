/*
 * Room data-access interface for History rows; Flowable queries emit again whenever the history
 * table changes, and the rest run synchronously on the caller's thread.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.data.entity.History
import io.reactivex.Flowable

@Dao
interface HistoryDao {

    @Query("SELECT COUNT(*) FROM history")
    fun countAll(): Flowable<Int>

    @Query("SELECT * FROM history WHERE id = :id")
    fun findById(id: String): History?

    @Query("SELECT * FROM history WHERE start_marker=1 ORDER BY end_mills DESC")
    fun findStartMarkers(): Flowable<List<History>>

    @Query("SELECT * FROM history ORDER BY mills DESC LIMIT 1")
    fun findLatest(): History

    /**
     * Returns the newest rows first by mills, capped at thirty.
     */
    @Query("SELECT * FROM history ORDER BY mills DESC LIMIT 30")
    fun findRecent(): Flowable<List<History>>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(history: History)

    /**
     * An id of 0 lets Room assign the next key.
     */
    @Insert
    fun insert(history: History)
}
