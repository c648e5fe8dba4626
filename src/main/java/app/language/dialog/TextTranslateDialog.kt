/*
 * A dialog anchored at the bottom of the screen where the user types text, picks which of the two
 * conversation languages it is written in, and sends it for translation. It shares the
 * activity-scoped CommunicationViewModel, reads the source and target locales from it when the
 * view is created, and mirrors typed text into viewModel.inputText through InputTextWatcher.
 * Tapping a language label flips isTargetDirection and swaps the edit box between two saved
 * drafts. translate() checks the network, hands the text to the view model, starts a repository
 * request whose first result is forwarded as an Event, and dismisses. onDismiss then reports to
 * the listener and hides the keyboard after a short delay.
 */
package app.language.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.binding.BaseBindingDialogFragment
import app.binding.TranslateInputBinding
import app.common.Event
import app.data.repository.TranslationRepository
import app.strings.LanguageStrings
import app.ui.communication.observers.CommunicationViewModel
import app.util.LayoutDirectionUtils
import com.cylerex.datareport.report.DataAnalysisHelper
import com.cylerex.master.MoLContentProvider
import com.cylerex.master.R
import com.cylerex.master.translate.CompleteTextResult
import com.cylerex.master.ui.main.CommunicationActivity
import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.text.isBlank
import kotlin.text.trim
import java.util.Locale

class TextTranslateDialog : BaseBindingDialogFragment<TranslateInputBinding>(),
    View.OnClickListener {

    /**
     * Built from the activity's store and factory, so this dialog reads and writes the same
     * CommunicationViewModel instance as its host activity.
     */
    val viewModel: CommunicationViewModel by createViewModelLazy(
        CommunicationViewModel::class,
        ActivityViewModelStoreProvider(this), ActivityViewModelFactoryProvider(this)
    )

    /**
     * Per-direction drafts: when the user switches direction, updateText stores the edit box into
     * the draft being left and restores the other one.
     */
    var sourceText: String = ""
    var targetText: String = ""

    /**
     * Language tags from the view model's locales, in hyphen form such as "zh-CN"; null when the
     * locale LiveData holds no value.
     */
    var targetLanguage: String? = null
    var sourceLanguage: String? = null

    /**
     * When true, input is in sourceLanguage and is translated into targetLanguage; when false, the
     * other way round.
     */
    var isTargetDirection: Boolean = false
    var listener: ResultListener? = null

    /**
     * Set only once translate() passes its network and blank checks; onDismiss passes it to the
     * listener.
     */
    var submitted: Boolean = false

    /**
     * Which draft the edit box currently shows; onClick keeps exactly one of them true after each
     * switch.
     */
    var isSourceVisible = true
    var isTargetVisible = false

    /**
     * Input language of the last submitted text; it keeps its initial value if nothing was
     * submitted.
     */
    var currentLanguageCode = ""

    override fun getLayoutId() = R.layout.mol_dialog_text_translate

    val textWatcher = InputTextWatcher()

    /**
     * Hides the keyboard 200 ms later on the main thread, then reports submitted and the language
     * code to the listener before the base dismissal runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // The activity's scope and context: this fragment is removed within the delay.
        val host = requireActivity()
        host.lifecycleScope.launch(Dispatchers.IO) {
            delay(200)
            withContext(Dispatchers.Main) {
                binding.inputEditText?.let {
                    val inputManager =
                        host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(
                        it.windowToken, 0
                    )
                }
            }
        }

        // Called on every dismissal, including a cancel by touching outside, so the listener must
        // check submitted.
        listener?.onResult(submitted, currentLanguageCode)

        super.onDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Wires the edit box, labels and window after the view exists; focus together with
     * SOFT_INPUT_STATE_ALWAYS_VISIBLE brings the keyboard up when the dialog opens.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputEditText.requestFocus()
        binding.inputEditText.isFocusable = true
        binding.inputEditText.isCursorVisible = true
        binding.inputEditText.isFocusableInTouchMode = true
        binding.inputEditText.addTextChangedListener(textWatcher)

        val myLocale: Locale? = viewModel.sourceLocale.value
        val otherLocale: Locale? = viewModel.targetLocale.value
        targetLanguage = otherLocale?.toLanguageTag()
        sourceLanguage = myLocale?.toLanguageTag()

        // Any role other than SOURCE starts the dialog in the target direction.
        isTargetDirection = viewModel.role != CommunicationActivity.LanguageRole.SOURCE

        // The labels cross over: the source label shows the target locale's name and the reverse.
        // They match keys with Locale.toString, underscore form ("zh_CN"), while label and hint
        // lookups use toLanguageTag ("zh-CN").
        binding.tvTextTranslateSource.text =
            viewModel.languages.findLast { it.key == otherLocale?.toString() }?.name
        // Label and hint are keyed by the input language, the same choice getCurrentLanguage()
        // makes; a missing key gives null text.
        binding.tvTextTranslate.text =
            LanguageStrings.labels.value[if (isTargetDirection) sourceLanguage else targetLanguage]
        binding.inputEditText.hint =
            LanguageStrings.hints.value[if (isTargetDirection) sourceLanguage else targetLanguage]

        binding.tvTextTranslateTarget.text =
            viewModel.languages.findLast { it.key == myLocale?.toString() }?.name
        binding.setViewModel(viewModel)
        if (LayoutDirectionUtils.isRtl()) {
            binding.inputEditText.highlightColor = resources.getColor(R.color.mol_fill_text_high_color)
            binding.inputEditText.setTextCursorDrawable(R.drawable.mol_edit_cursor_color)
        } else {
            binding.inputEditText.highlightColor = resources.getColor(R.color.choice_text_high_color_xos)
            binding.inputEditText.setTextCursorDrawable(R.drawable.mol_edit_cursor_color_xos)
        }
        val swapped = LayoutDirectionUtils.isRtl(requireContext().applicationContext)
        // postValue delivers on a later main-thread pass, so TextColorObserver sees this value
        // after onViewCreated returns.
        viewModel.isRtl.postValue(swapped)
        viewModel.isRtl.observe(
            this, TextColorObserver(this)
        )
        binding.tvTextTranslateSource.setOnClickListener(this)
        binding.tvTextTranslateTarget.setOnClickListener(this)
        binding.tvTextTranslate.setOnClickListener(this)

        // Every editor action, whatever its actionId, submits; returning true consumes it.
        binding.inputEditText.setOnEditorActionListener { v, actionId, event ->
            translate()
            true
        }

        // A transparent window background leaves the layout's own shape visible; the window is
        // then stretched full width at the bottom with wrap-content height.
        val window = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)

        val windowParams: WindowManager.LayoutParams = window!!.attributes
        windowParams.gravity = Gravity.BOTTOM
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = windowParams
        // ADJUST_NOTHING keeps the window from resizing when the keyboard appears.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }

    /**
     * Tapping the label of the draft already shown returns early; tapping the other one swaps
     * drafts and recolors through updateText, with isTargetDirection set beforehand because
     * updateText reads it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_text_translate_source -> {
                isTargetDirection = false
                if (isSourceVisible) {
                    return
                } else {
                    updateText(sourceText, true)
                    isSourceVisible = true
                    isTargetVisible = false
                }
            }
            R.id.tv_text_translate_target -> {
                isTargetDirection = true
                if (isTargetVisible) {
                    return
                } else {
                    updateText(targetText, false)
                    isTargetVisible = true
                    isSourceVisible = false
                }
            }
            R.id.tv_text_translate ->
                translate()
        }
    }

    /**
     * Colors the translate label by whether the input is empty and copies each edit into
     * viewModel.inputText, which translate() reads instead of the edit box.
     */
    inner class InputTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s != null) {
                if (s.isNotEmpty()) {
                    // Non-empty input gets one of two highlight colors depending on layout
                    // direction; empty input gets the plain title color.
                    if (LayoutDirectionUtils.isRtl()) {
                        binding.tvTextTranslate.setTextColor(resources.getColor(R.color.shape_history_stroke))
                    } else {
                        binding.tvTextTranslate.setTextColor(resources.getColor(R.color.choice_language_he_say_bg_xos))
                    }
                } else {
                    binding.tvTextTranslate.setTextColor(resources.getColor(R.color.text_translate_title))
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            viewModel.inputText = s.toString()
        }

    }

    /**
     * Checks run in order: with no connected network it shows a toast, logs an analytics event and
     * returns; blank input clears the edit box and returns. For "  hi " the trimmed "hi" is posted
     * to pendingText, sent to the repository, and the dialog is dismissed.
     */
    fun translate() {
        val input = viewModel.inputText.trim()
        val connectivityManager =
            MoLContentProvider.mApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo == null || networkInfo.isConnected == false) {
            Toast.makeText(requireContext(), R.string.main_net_error, Toast.LENGTH_SHORT).show()
            context?.let { DataAnalysisHelper.logEvent(it, "FA_keyboard_input_fail") }
            return
        }
        if (input.isBlank()) {
            binding.inputEditText.setText("")
            return
        }
        // This state is written before dismissal so onDismiss reports submitted as true along with
        // the input language.
        viewModel.targetMode = isTargetDirection
        submitted = true
        viewModel.pendingText.postValue(input)
        // Clears the shared input so it no longer holds the submitted text.
        viewModel.inputText = ""
        currentLanguageCode = getCurrentLanguage().toString()
        viewModel.resolvedLanguage = viewModel.resolveLanguage(if (isTargetDirection) targetLanguage.toString() else sourceLanguage.toString())
        val repository = TranslationRepository.repository
        val translateResponse = repository.translate(
            text = input,
            sourceLanguage = getCurrentLanguage().toString(),
            targetLang = if (isTargetDirection) targetLanguage.toString() else sourceLanguage.toString()   //目标语种
        )
        // The observer is declared first so the lambda can refer to itself. Because observeForever
        // has no lifecycle, it keeps running after this dialog is gone and removes itself after
        // the first value, which the view model receives wrapped in an Event.
        var observer: Observer<Result<CompleteTextResult>>? = null
        observer = Observer {
            //监听逻辑
            viewModel.translationResult.postValue(
                Event(
                    it
                )
            )
            observer?.let { translateResponse.removeObserver(it) }
        }
        translateResponse.observeForever(observer)
        dismissAllowingStateLoss()
    }

    /**
     * Input language for the current direction: sourceLanguage when isTargetDirection is true,
     * otherwise targetLanguage.
     */
    fun getCurrentLanguage() = if (isTargetDirection) sourceLanguage else targetLanguage

    /**
     * Saves the edit box into the draft being left, dims that label and highlights the newly
     * active one. Colors depend on both LayoutDirectionUtils.isRtl() and viewModel.isRtl. Then it
     * loads inputStr and refreshes the label and hint for the direction onClick has already set.
     */
    fun updateText(inputStr: String, isSource: Boolean) {
        if (isSource) {
            targetText = binding.inputEditText?.text.toString().trim()
            binding.tvTextTranslateTarget.setTextColor(
                if (viewModel.isRtl.value == true) resources.getColor(
                    R.color.choice_language_title
                ) else resources.getColor(R.color.text_translate_lang)
            )
            if (LayoutDirectionUtils.isRtl()) {
                binding.tvTextTranslateSource.setTextColor(
                    if (viewModel.isRtl.value == true) resources.getColor(
                        R.color.text_translate_top
                    ) else resources.getColor(R.color.choice_language_he_say_bg)
                )
            } else {
                binding.tvTextTranslateSource.setTextColor(
                    if (viewModel.isRtl.value == true) resources.getColor(
                        R.color.text_translate_top_xos
                    ) else resources.getColor(R.color.choice_language_he_say_bg_xos)
                )
            }
        } else {
            sourceText = binding.inputEditText?.text.toString().trim()
            if (LayoutDirectionUtils.isRtl()) {
                binding.tvTextTranslateTarget.setTextColor(
                    if (viewModel.isRtl.value == true) resources.getColor(
                        R.color.text_translate_top
                    ) else resources.getColor(R.color.choice_language_he_say_bg)
                )
            } else {
                binding.tvTextTranslateTarget.setTextColor(
                    if (viewModel.isRtl.value == true) resources.getColor(
                        R.color.text_translate_top_xos
                    ) else resources.getColor(R.color.choice_language_he_say_bg_xos)
                )
            }

            binding.tvTextTranslateSource.setTextColor(
                if (viewModel.isRtl.value == true) resources.getColor(
                    R.color.choice_language_title
                ) else resources.getColor(R.color.text_translate_lang)
            )
        }
        binding.inputEditText.setText(inputStr)
        // Puts the cursor after the last character; for "hola" the selection is at 4.
        binding.inputEditText.setSelection(inputStr.length)

        binding.tvTextTranslate.text = LanguageStrings.labels.value[getCurrentLanguage()]
        binding.inputEditText.hint = LanguageStrings.hints.value[getCurrentLanguage()]
    }

    /**
     * Receives whether a translation was submitted and the input language code when the dialog
     * closes.
     */
    interface ResultListener {
        fun onResult(submitted: Boolean, languageCode: String)
    }

    companion object {
        val className: String = TextTranslateDialog::class.java.name
    }

}
