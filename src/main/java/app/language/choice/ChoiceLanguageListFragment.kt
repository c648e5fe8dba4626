/*
 * Shows the scrollable language picker as a taller bottom dialog that can be closed by touching
 * outside it. It is built through Factory.newInstance with the locale to preselect, which it reads
 * back from its arguments under the same key. The title follows the direction that the opening
 * dialog stored in the shared activity view model. Once the list is wired to a LanguageAdapter
 * over that view model, a full rebind is queued through NotifyAdapterAction.
 */
package app.language.choice

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BaseBindingDialogFragment
import app.binding.ChoiceLanguageListBinding
import app.language.dialog.LanguageClickListener
import app.ui.communication.observers.CommunicationViewModel
import app.ui.communication.adapter.LanguageAdapter
import com.blankj.utilcode.util.BarUtils
import com.cylerex.master.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChoiceLanguageListFragment : BaseBindingDialogFragment<ChoiceLanguageListBinding>() {

    val viewModel: CommunicationViewModel by activityViewModels()
    /**
     * Locale string passed in through the arguments. It is empty when the argument is absent.
     */
    private var defaultLanguage = ""

    override fun getLayoutId(): Int {
        return R.layout.mol_fragment_choice_language_list
    }

    /**
     * Window styling runs on every start, so it is reapplied each time the dialog becomes visible
     * again. The height is 500 dp converted to pixels; at a density of 3.0 that is 500 * 3 + 0.5 =
     * 1500.5, which becomes 1500 px.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setWindowAnimations(R.style.DialogAnim)
        val transparent = ColorDrawable(Color.TRANSPARENT)
        dialog!!.window!!.setBackgroundDrawable(transparent)
        val params = dialog!!.window!!.attributes
        params.gravity = Gravity.BOTTOM
        if (BarUtils.getNavBarHeight() == 1) {
            params.verticalMargin = 0.05f
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        val scale = requireContext().applicationContext.resources.displayMetrics.density
        params.height = (500 * scale + 0.5f).toInt()
        dialog!!.window!!.attributes = params
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one written in Factory.newInstance, or the empty fallback is
        // used.
        defaultLanguage = arguments?.getString("defaultSelectLanguage") ?: ""
        // The same locale is passed as both arguments.
        viewModel.updateLanguages(defaultLanguage, defaultLanguage)
        // Any direction other than SOURCE gets the "he says" title.
        if (viewModel.direction == CommunicationViewModel.LanguageDirection.SOURCE)
            binding.tvTitle.setText(R.string.you_say)
        else
            binding.tvTitle.setText(R.string.he_say)
        // 设置Layout
        val layoutManager = LinearLayoutManager(context)
        binding.rvLanguage.layoutManager = layoutManager

        // 设置Adapter
        val adapter = LanguageAdapter(viewModel, LanguageClickListener(this))
        binding.rvLanguage.adapter = adapter
        binding.rvLanguage.addItemDecoration(LanguageAdapter.SpaceItemDecoration(20))
        binding.setViewModel(viewModel)
        viewModel.isNightMode.postValue((requireContext().applicationContext.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        // The coroutine switches straight back to the main thread, so the rebind runs later than
        // this method and off the current call. Because it is tied to the fragment lifecycle, it
        // is cancelled if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.IO){
            withContext(Dispatchers.Main) {
                NotifyAdapterAction(this@ChoiceLanguageListFragment)()
            }
        }
    }

    companion object Factory {
        /**
         * Only the locale is stored in the arguments, so it survives the fragment being recreated
         * by the system.
         */
        fun newInstance(
            vm: CommunicationViewModel,
            defaultSelectLanguage: String
        ): ChoiceLanguageListFragment {
            val instance = ChoiceLanguageListFragment()
            val bundle = Bundle()
            bundle.putString("defaultSelectLanguage", defaultSelectLanguage)
            instance.arguments = bundle
            return instance
        }
        @JvmField
        val TAG : String = ChoiceLanguageListFragment::class.java.name
    }
}
