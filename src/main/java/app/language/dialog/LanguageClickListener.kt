/*
 * Handles a tap in the language list. It clears every other selected entry in the view model's
 * selectedStates and redraws those rows. It then dismisses the fragment after a short delay and
 * logs a click event tagged with the current language direction.
 */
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

class LanguageClickListener(val fragment: ChoiceLanguageListFragment):LanguageAdapter.OnItemClickListener {


        override fun onItemClick(view: View, position: Int) {
            // Deselect every other selected item
            fragment.viewModel.apply {
                val states= selectedStates
                // Walks the sparse array by index, because its keys are adapter positions and need
                // not be contiguous.
                for(i in 0 until states.size()){
                    val key= states.keyAt(i)
                    val value= states.valueAt(i)
                    // Only entries that are currently true and are not the tapped position get
                    // cleared. The tapped entry's own state is not set here.
                    if (value && key!=position){
                        fragment.viewModel.selectedStates.put(key,false)
                        fragment.binding.rvLanguage.adapter
                            ?.notifyItemChanged(key)
                    } }
            }
            // Close the dialog shortly after the selection
            fragment.lifecycleScope.launch(Dispatchers.IO)
            {
                delay(600)
                withContext(Dispatchers.Main){
                    // This call skips the state-saved check, so it does not throw if the
                    // fragment's state was saved during the 600 ms wait.
                    fragment.dismissAllowingStateLoss()
                }
            }

            // If the fragment is detached, the event is not logged, though the dismissal is
            // already scheduled.
            val context=fragment.context?: return
            // SOURCE maps to "1"; every other direction maps to "2".
            val type =if (fragment.viewModel.direction == CommunicationViewModel.LanguageDirection.SOURCE) "1" else "2"
            DataAnalysisHelper.logEvent(
                context,
                "FA_lan_click_success",
                hashMapOf("type" to type)
            )
    }

}
