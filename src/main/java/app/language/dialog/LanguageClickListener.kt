package app.language.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.language.choice.ChoiceLanguageListFragment
import app.ui.communication.adapter.LanguageAdapter
import app.ui.communication.observers.CommunicationViewModel
import com.cylerex.datareport.report.DataAnalysisHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Item click handler for the language list; the fragment it holds supplies the view model, list
 * binding and dialog.
 */
class LanguageClickListener(val it: ChoiceLanguageListFragment):LanguageAdapter.OnItemClickListener {


        override fun onItemClick(v: View, position: Int) {
            // Deselect every other selected item
            it.viewModel.apply {
                val it= selectedStates
                for(i in 0 until it.size()){
                    val key= it.keyAt(i)
                    val value= it.valueAt(i)
                    // Only other selected rows are cleared; the clicked row's own entry is left as
                    // it is.
                    if (value && key!=position){
                        this@LanguageClickListener.it.viewModel.selectedStates.put(key,false)
                        this@LanguageClickListener.it.binding.rvLanguage.adapter
                            ?.notifyItemChanged(key)
                    } }
            }
            // Close the dialog shortly after the selection
            this@LanguageClickListener.it.lifecycleScope.launch(Dispatchers.IO)
            {
                // The 600 ms delay lets the redrawn rows show before the dialog closes;
                // lifecycleScope cancels this if the fragment is destroyed first.
                delay(600)
                withContext(Dispatchers.Main){
                    this@LanguageClickListener.it.dismissAllowingStateLoss()
                }
            }

            // With no context, the event is skipped, but dismissal is already scheduled.
            val context=this@LanguageClickListener.it.context?: return
            val type =if (this@LanguageClickListener.it.viewModel.direction == CommunicationViewModel.LanguageDirection.SOURCE) "1" else "2"
            DataAnalysisHelper.logEvent(
                context,
                "FA_lan_click_success",
                hashMapOf("type" to type)
            )
    }

}
