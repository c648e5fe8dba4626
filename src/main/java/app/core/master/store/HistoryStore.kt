package app.core.master.store

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.dao.HistoryDao
import app.data.entity.History
import app.data.entity.LanguageList
import com.cylerex.master.MoLContentProvider

/**
 * The app's database. Callers reach its history rows through getInstance().
 */
@Database(entities = [History::class, LanguageList::class], version = 1, exportSchema = false)
abstract class HistoryStore : RoomDatabase() {

    abstract fun historyDao(): HistoryDao

    companion object {
        private var store: HistoryStore? = null

        private var storeContext: Context? = null

        /**
         * Opened on the first call with MoLContentProvider's context, and again only when that
         * context changes.
         */
        @Synchronized
        fun getInstance(): HistoryDao {
            val context = MoLContentProvider.mApplicationContext
            if (store == null || storeContext !== context) {
                store = Room.databaseBuilder(context, HistoryStore::class.java, "history.db").build()
                storeContext = context
            }
            return store!!.historyDao()
        }
    }
}
