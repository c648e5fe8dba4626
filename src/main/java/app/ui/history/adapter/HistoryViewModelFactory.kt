package app.ui.history.adapter

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.master.store.HistoryStore
import com.cylerex.master.ui.history.HistoryViewModel

class HistoryViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HistoryViewModel(application, HistoryStore.getInstance()) as T
}
