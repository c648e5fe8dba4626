/*
 * Base dialog fragment that inflates its view through data binding from the layout id a subclass
 * supplies, ties the binding's lifecycle to the fragment, and catches any Throwable from show so a
 * failed show is printed instead of reaching the caller.
 */
package app.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseBindingDialogFragment<VDB : ViewDataBinding> : DialogFragment() {

    lateinit var binding : VDB

    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // With this fragment as lifecycle owner, LiveData bound in the layout updates while the
        // dialog is alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
