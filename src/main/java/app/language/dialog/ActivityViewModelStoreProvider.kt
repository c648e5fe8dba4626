/*
 * Returns, on every invoke, the ViewModel store of the fragment's host activity, so view models
 * looked up through it live at activity scope.
 */
package app.language.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val parent = fragment.requireActivity()
        return parent.viewModelStore
    }
}
