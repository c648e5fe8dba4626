/*
 * Returns, on every invoke, the default ViewModel factory of the activity hosting the fragment;
 * requireActivity throws if the fragment is detached.
 */
package app.language.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val parent = fragment.requireActivity()
        return parent.defaultViewModelProviderFactory
    }
}
