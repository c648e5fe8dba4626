/*
 * Shows the first-run language setup as a bottom sheet dialog and reflects the system night mode
 * into the shared activity view model. Tapping either language label records the direction in that
 * view model and opens ChoiceLanguageListFragment with the current locale for that side. The list
 * reads the same view model, so its title and selection follow the direction chosen here. The
 * start button clears the first-open flag and closes the dialog.
 */
package app.language.choice

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.BaseBindingDialogFragment
import app.binding.ChoiceLanguageBinding
import app.ui.communication.observers.CommunicationViewModel
import com.blankj.utilcode.util.BarUtils
import com.cylerex.master.MoLContentProvider
import com.cylerex.master.R
import com.cylerex.master.widget.RecordTextView

class ChoiceLanguageFragment : BaseBindingDialogFragment<ChoiceLanguageBinding>(),
    View.OnClickListener, RecordTextView.OnRecordTextListener {

    /**
     * The activity's view model, so a pick reaches the main screen and the language list.
     */
    val viewModel: CommunicationViewModel by activityViewModels()


    override fun getLayoutId(): Int {
        return R.layout.mol_fragment_choice_language
    }

    /**
     * Styles the dialog window here, after the view exists, so the `dialog!!` calls depend on the
     * dialog having been created first. The height is a fixed 398 dp turned into pixels and
     * rounded: at a density of 2.0 that is 398 * 2 + 0.5 = 796.5, which becomes 796 px.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = requireContext().applicationContext
        binding.setViewModel(viewModel)
        // postValue posts the update to the main thread, so observers see the new night mode flag
        // after this method returns, not at once.
        viewModel.isNightMode.postValue((application.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        binding.tvStartUsing.setOnClickListener(this)
        binding.tvYouSayLanguage.setOnRecordListener(this)
        binding.tvHeSayLanguage.setOnRecordListener(this)
        val localLayoutParams = dialog!!.window!!.attributes
        localLayoutParams.gravity = Gravity.BOTTOM
        dialog!!.window!!.setWindowAnimations(R.style.DialogAnim)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = dialog!!.window!!.attributes
        // The 5% vertical margin is applied only when BarUtils reports a navigation bar height of
        // exactly 1.
        if (BarUtils.getNavBarHeight() == 1) {
            params.verticalMargin = 0.05f
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        val scale = application.resources.displayMetrics.density
        params.height = (398 * scale + 0.5f).toInt()
        dialog!!.window!!.attributes = params
        // Touching outside cannot close the dialog, so leaving it normally goes through the start
        // button.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the start button is handled. It writes false under "is_first_open" in the app-wide
     * preferences, and apply() saves that in the background. It then dismisses with state loss
     * allowed, so closing still works after the host state is saved.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_start_using) {
            MoLContentProvider.mApplicationContext
                .getSharedPreferences("com.cylerex.master", Context.MODE_PRIVATE)
                .edit().putBoolean("is_first_open", false).apply()
            this.dismissAllowingStateLoss()
        }
    }

    override fun onEventUp(v: View) {

    }

    /**
     * The direction is set before the locale is read, so the list opened next picks its title from
     * this side. If the locale for that side is null, the method returns without opening the list,
     * but the direction stays changed.
     */
    override fun onRecordTextViewClick(v: View) {
        when (v.id) {
            R.id.tv_you_say_language -> {
                viewModel.selectDirection(CommunicationViewModel.LanguageDirection.SOURCE)
                val defaultLocale = viewModel.sourceLocale.value?.toString() ?: return
                val newInstance = ChoiceLanguageListFragment.newInstance(viewModel, defaultLocale)
                newInstance.show(requireActivity().supportFragmentManager, ChoiceLanguageListFragment.TAG)
                return
            }
            R.id.tv_he_say_language -> {
                viewModel.selectDirection(CommunicationViewModel.LanguageDirection.TARGET)
                val defaultLocale = viewModel.targetLocale.value?.toString() ?: return
                val newInstance = ChoiceLanguageListFragment.newInstance(viewModel, defaultLocale)
                newInstance.show(requireActivity().supportFragmentManager, ChoiceLanguageListFragment.TAG)
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = ChoiceLanguageFragment::class.java.simpleName
    }
}
