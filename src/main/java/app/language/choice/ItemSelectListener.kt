/*
 * Keeps only one language selected in the list: on each click, every other entry marked true is
 * cleared and its row redrawn before ItemSelectAction is run in the background. For example, with
 * {2: true, 5: true}, a click at 5 sets entry 2 to false and refreshes row 2, while entry 5 is
 * left as it is.
 */
package app.language.choice

import android.view.View
import androidx.core.util.set
import androidx.lifecycle.lifecycleScope
import app.ui.communication.adapter.LanguageAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemSelectListener(private val instance: ChoiceLanguageListFragment) :
    LanguageAdapter.OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        val selectAdapter = instance.viewModel.selectedStates
        var i = 0
        val size = selectAdapter.size()
        // Only existing keys are overwritten, so the size and key order stay the same while the
        // loop runs.
        while (i < size) {
            val key = selectAdapter.keyAt(i)
            if (selectAdapter.valueAt(i) && key != position) {
                instance.viewModel.selectedStates[key] = false
                instance.binding.rvLanguage.adapter?.notifyItemChanged(key)
            }
            i++
        }
        instance.lifecycleScope.launch(Dispatchers.IO) {
            ItemSelectAction(instance)()
        }
    }
}
