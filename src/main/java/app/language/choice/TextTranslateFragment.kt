/*
 * Shows a bottom dialog where the user types text in either the source or the target language and
 * sends it for translation. InputTextWatcher copies the editor's text into the activity-scoped
 * CommunicationViewModel. startTranslation reads that text, checks the network, sets the view
 * model's mode, pending text and resolved language, starts the repository request and dismisses
 * the dialog at once. The single result is posted to translationResult as an Event after the
 * dialog is gone. Two tabs swap the editor between separate source and target drafts, and
 * onDismiss tells DismissListener whether a send happened and in which language.
 */
package app.language.choice

import android.content.Context
import android.content.DialogInterface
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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.binding.BaseBindingDialogFragment
import app.binding.TranslateInputBinding
import app.common.Event
import app.data.repository.TranslationRepository
import app.strings.LanguageStrings
import app.ui.communication.observers.CommunicationViewModel
import app.util.LayoutDirectionUtils
import com.cylerex.master.MoLContentProvider
import com.cylerex.master.R
import com.cylerex.master.translate.CompleteTextResult
import com.cylerex.master.ui.main.CommunicationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Binds the layout returned by getLayoutId and handles clicks on both language tabs and on the
 * send label.
 */
class TextTranslateFragment : BaseBindingDialogFragment<TranslateInputBinding>(), View.OnClickListener {
    private val viewModel: CommunicationViewModel by activityViewModels()
    /**
     * Drafts for the side not currently shown; setInputText saves the editor's text into one of
     * them and restores the other.
     */
    private var sourceText: String = ""
    private var targetText: String = ""
    /**
     * Filled once in onViewCreated from the view model's locales; null when a locale is unset.
     */
    private var sourceLanguageTag: String? = null
    private var targetLanguageTag: String? = null
    /**
     * True when typing in the target language; it decides which tag is the input language and
     * which is the translation target.
     */
    private var isTargetMode = false
    var dismissListener: DismissListener? = null
    /**
     * Set only by startTranslation, so closing the dialog without sending reports false.
     */
    private var sendFlag = false
    /**
     * These guard against repeated taps on the tab already shown; onClick keeps them opposite,
     * starting on the source tab.
     */
    private var sourceSelected = true
    private var targetActive = false
    /**
     * Stays empty until a send, so a dismissal without sending passes an empty code.
     */
    private var currentLanguageCode = ""
    private val textWatcher = InputTextWatcher()

    companion object {
        val className: String = TextTranslateFragment::class.java.name
    }

    override fun getLayoutId(): Int = R.layout.mol_dialog_text_translate

    /**
     * The listener runs right away, before the delayed keyboard hiding, with the values the last
     * startTranslation left.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // The activity's scope and context: this fragment is removed within the delay.
        val host = requireActivity()
        host.lifecycleScope.launch(Dispatchers.IO) {
            // Waits 200 ms off the main thread, then switches back to the main thread for the
            // InputMethodManager call.
            delay(200)
            withContext(Dispatchers.Main) {
                // Hide the soft keyboard once the dialog is gone
                binding.inputEditText?.let { view ->
                    val imm = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        dismissListener?.onDismissed(sendFlag, currentLanguageCode)
        super.onDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Locales and role are read from the shared view model only here, so later changes there don't
     * update this dialog's tags or labels.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputEditText.requestFocus()
        binding.inputEditText.isFocusable = true
        binding.inputEditText.isCursorVisible = true
        binding.inputEditText.isFocusableInTouchMode = true
        binding.inputEditText.addTextChangedListener(textWatcher)
        val targetLocale = viewModel.targetLocale.value
        val sourceLocale = viewModel.sourceLocale.value
        sourceLanguageTag = sourceLocale?.toLanguageTag()
        targetLanguageTag = targetLocale?.toLanguageTag()
        // Any role other than SOURCE opens the dialog in target mode, so the label and hint below
        // use the target tag.
        isTargetMode = viewModel.role != CommunicationActivity.LanguageRole.SOURCE
        // The source tab gets the source language's name and the target tab the target's. Entries
        // are matched against Locale.toString() (underscore form), while labels and hints are keyed
        // by toLanguageTag() (hyphen form); if several match, findLast takes the last.
        binding.tvTextTranslateSource.text =
            viewModel.languages.findLast { it.key == sourceLocale?.toString() }?.name
        binding.tvTextTranslate.text = LanguageStrings.labels.value[if (isTargetMode) targetLanguageTag else sourceLanguageTag]
        binding.inputEditText.hint = LanguageStrings.hints.value[if (isTargetMode) targetLanguageTag else sourceLanguageTag]
        binding.tvTextTranslateTarget.text = viewModel.languages.findLast { it.key == targetLocale?.toString() }?.name
        binding.viewModel = viewModel

        // Cursor and highlight colours use the context-free direction check, while the value
        // posted to isRtl below uses the application context's check.
        if (LayoutDirectionUtils.isRtl()) {
            binding.inputEditText.highlightColor = resources.getColor(R.color.mol_fill_text_high_color)
            binding.inputEditText.setTextCursorDrawable(R.drawable.mol_edit_cursor_color)
        } else {
            binding.inputEditText.highlightColor = resources.getColor(R.color.choice_text_high_color_xos)
            binding.inputEditText.setTextCursorDrawable(R.drawable.mol_edit_cursor_color_xos)
        }
        val isRtl = LayoutDirectionUtils.isRtl(requireContext().applicationContext)
        viewModel.isRtl.postValue(isRtl)
        // The observer is tied to the fragment's lifecycle, not to the view lifecycle.
        viewModel.isRtl.observe(this, TextColorObserver(this))

        binding.tvTextTranslateSource.setOnClickListener(this)
        binding.tvTextTranslateTarget.setOnClickListener(this)
        binding.tvTextTranslate.setOnClickListener(this)

        // Every editor action sends, whatever its actionId; returning true consumes the event.
        binding.inputEditText.setOnEditorActionListener { v, actionId, event ->
            startTranslation()
            true
        }
        // Makes the background transparent and anchors the dialog to the bottom at full width; the
        // keyboard is forced visible and the window is not resized for it.
        val window = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }


    /**
     * isTargetMode is set before the early return, so tapping the tab already shown still sets the
     * mode. For example, with the source draft "hi" in the editor, tapping the target tab passes
     * false, which saves "hi" into sourceText and loads targetText.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_text_translate_source -> {
                isTargetMode = false
                if (sourceSelected) {
                    return
                }
                setInputText(sourceText, true)
                sourceSelected = true
                targetActive = false
            }

            R.id.tv_text_translate_target -> {
                isTargetMode = true
                if (targetActive) {
                    return
                }
                setInputText(targetText, false)
                targetActive = true
                sourceSelected = false
            }

            // The title label also acts as the send button.
            R.id.tv_text_translate -> {
                startTranslation()
            }
        }
    }

    /**
     * The network is checked first, so with no connection even blank text shows the error toast.
     * For blank text, setText("") also resets viewModel.inputText through the watcher.
     */
    private fun startTranslation() {
        val text = viewModel.inputText.trim()
        val connectivityManager =
            MoLContentProvider.mApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo?.isConnected != true) {
            Toast.makeText(requireContext(), R.string.main_net_error, Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (text.isBlank()) {
            binding.inputEditText.setText("")
            return
        }
        // These view-model writes happen before the request, so observers of pendingText see the
        // mode of this send.
        viewModel.targetMode = isTargetMode
        sendFlag = true
        viewModel.pendingText.postValue(text)
        viewModel.inputText = ""
        // The current side's language tag, not the typed text. A null tag becomes the string "null".
        currentLanguageCode = getCurrentLanguage().toString()
        // resolvedLanguage comes from the same output tag that is passed as targetLang below.
        viewModel.resolvedLanguage =
            viewModel.resolveLanguage(if (isTargetMode) sourceLanguageTag.toString() else targetLanguageTag.toString())
        // The direction flips with the mode. With source en-US and target fr-FR, target mode
        // translates fr-FR to en-US, and source mode translates en-US to fr-FR.
        val translateFromText = TranslationRepository.repository.translate(
            text,
            getCurrentLanguage().toString(),
            targetLang = if (isTargetMode) sourceLanguageTag.toString() else targetLanguageTag.toString()
        )
        // The observer removes itself after the first result, so exactly one result is forwarded.
        // observeForever is used because the dialog is dismissed on the next line; an observer
        // tied to this fragment's lifecycle would stop before the result arrives.
        translateFromText.observeForever(object : Observer<Result<CompleteTextResult>> {
            override fun onChanged(value: Result<CompleteTextResult>) {
                viewModel.translationResult.postValue(Event(value))
                translateFromText.removeObserver(this)
            }
        })
        // Dismissing triggers onDismiss, which now sees sendFlag as true.
        dismissAllowingStateLoss()
    }

    /**
     * Returns the tag of the side being typed in, or null when that locale was unset.
     */
    private fun getCurrentLanguage() = if (isTargetMode) targetLanguageTag else sourceLanguageTag
    /**
     * Receives whether a send happened and the language tag of the sent text, or an empty code
     * when nothing was sent.
     */
    fun interface DismissListener {
        fun onDismissed(sendFlag: Boolean, languageCode: String)
    }

    /**
     * Keeps the send label's colour in step with whether the editor has text. It also copies every
     * change into viewModel.inputText, which startTranslation reads instead of the editor.
     */
    private inner class InputTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                if (it.isNotEmpty()) {
                    if (LayoutDirectionUtils.isRtl()) {
                        binding.tvTextTranslate.setTextColor(resources.getColor(R.color.shape_history_stroke))
                    } else {
                        binding.tvTextTranslate.setTextColor(resources.getColor(R.color.choice_language_he_say_bg_xos))
                    }
                } else {
                    // An empty editor always gets the same colour, whatever the layout direction.
                    binding.tvTextTranslate.setTextColor(resources.getColor(R.color.text_translate_title))
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // This also runs for programmatic setText calls, so tab switches and the blank reset
            // update inputText.
            viewModel.inputText = s.toString()
        }
    }

    /**
     * isTargetInput names the side whose text is in the editor now and is being saved, not the
     * side about to be shown. Both tabs are restyled from the direction check together with
     * viewModel.isRtl.
     */
    private fun setInputText(inputStr: String, isTargetInput: Boolean) {
        if (isTargetInput) {
            // The text is trimmed, so leading and trailing spaces of a draft are lost on every
            // switch.
            targetText = binding.inputEditText.text.toString().trim()
            binding.tvTextTranslateTarget.setTextColor(
                if (viewModel.isRtl.value == true) resources.getColor(R.color.choice_language_title) else resources.getColor(
                    R.color.text_translate_lang
                )
            )
            binding.tvTextTranslateSource.setTextColor(
                if (LayoutDirectionUtils.isRtl()) if (viewModel.isRtl.value == true) resources.getColor(R.color.text_translate_top) else resources.getColor(
                    R.color.choice_language_he_say_bg
                ) else if (viewModel.isRtl.value == true) resources.getColor(R.color.text_translate_top_xos) else resources.getColor(
                    R.color.choice_language_he_say_bg_xos
                )
            )
        } else {
            sourceText = binding.inputEditText.text.toString().trim()
            if (LayoutDirectionUtils.isRtl())
                binding.tvTextTranslateTarget.setTextColor(
                    if (viewModel.isRtl.value == true) resources.getColor(R.color.text_translate_top) else resources.getColor(
                        R.color.choice_language_he_say_bg
                    )
                )
            else binding.tvTextTranslateTarget.setTextColor(
                if (viewModel.isRtl.value == true) resources.getColor(R.color.text_translate_top_xos) else resources.getColor(
                    R.color.choice_language_he_say_bg_xos
                )
            )
            binding.tvTextTranslateSource.setTextColor(
                if (viewModel.isRtl.value == true) resources.getColor(R.color.choice_language_title) else resources.getColor(
                    R.color.text_translate_lang
                )
            )
        }
        // setSelection puts the cursor at the end. setText also fires the watcher, which updates
        // inputText and the label colour.
        binding.inputEditText.setText(inputStr)
        binding.inputEditText.setSelection(inputStr.length)
        // onClick has already set isTargetMode, so the label and hint follow the newly shown side.
        binding.tvTextTranslate.text = LanguageStrings.labels.value[getCurrentLanguage()]
        binding.inputEditText.hint = LanguageStrings.hints.value[getCurrentLanguage()]
    }

}
