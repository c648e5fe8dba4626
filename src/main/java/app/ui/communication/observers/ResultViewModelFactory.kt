package app.ui.communication.observers

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.master.store.HistoryStore
import com.cylerex.master.ui.main.ResultViewModel

class ResultViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ResultViewModel(HistoryStore.getInstance(), application) as T
}
