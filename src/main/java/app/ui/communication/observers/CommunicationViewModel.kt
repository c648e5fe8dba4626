package app.ui.communication.observers

import android.app.Application
import android.content.Context
import android.util.SparseBooleanArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.common.Event
import app.core.master.speech.SpeechPlayer
import app.data.entity.LanguageList
import app.locale.LocaleUtils
import app.strings.LanguageStrings
import com.cylerex.master.translate.CompleteTextResult
import com.cylerex.master.ui.main.CommunicationActivity
import com.hiservice.aidl.UtteranceProgressCallback
import com.hiservice.connect.HiServiceConnection
import com.hiservice.connect.registerUtteranceProgress
import com.hiservice.connect.unregisterUtteranceProgress
import java.util.Locale

/**
 * The main screen's state, shared by the screen and its dialogs.
 */
class CommunicationViewModel(application: Application) : AndroidViewModel(application) {

    enum class Step { START, STOP, PAUSE, END }

    enum class LanguageDirection { SOURCE, TARGET }

    /** True when the result card shows the source side's colours. */
    @JvmField
    val sourceSelected = MutableLiveData<Boolean>()

    /** True colours the status line as a title. */
    @JvmField
    val titleSelected = MutableLiveData<Boolean>()

    /** Shows the result controls. */
    @JvmField
    val groupVisible = MutableLiveData<Boolean>()

    /** The two language names. */
    @JvmField
    val sourceValue = MutableLiveData<String>()

    @JvmField
    val targetValue = MutableLiveData<String>()

    /** What was said or typed, and its translation. */
    @JvmField
    val sayValue = MutableLiveData<String>()

    @JvmField
    val resultValue = MutableLiveData<String>()

    val sourceLocale = MutableLiveData<Locale>()

    val targetLocale = MutableLiveData<Locale>()

    /** The status line's text. */
    val status = MutableLiveData<String>()

    val step = MutableLiveData<Step>()

    val translationResult = MutableLiveData<Event<Result<CompleteTextResult>>>()

    /** Text typed in the keyboard dialog and sent. */
    val pendingText = MutableLiveData<String>()

    val isNightMode = MutableLiveData<Boolean>()

    val isRtl = MutableLiveData<Boolean>()

    val context: Context
        get() = getApplication()

    /** The side whose language the list picks. */
    var direction = LanguageDirection.SOURCE

    /** The side in use. */
    var role: CommunicationActivity.LanguageRole? = null

    /** The languages the app lists; a checked row is true in selectedStates. */
    val languages = LanguageStrings.languageNames.map { (tag, name) ->
        LanguageList(key = Locale.forLanguageTag(tag).toString(), name = name)
    }

    val selectedStates = SparseBooleanArray()

    /** The keyboard dialog's draft, and whether it is in the target language. */
    var inputText = ""

    var targetMode = false

    var resolvedLanguage: Locale? = null

    var isVoiceActive = true

    var isSpeakerOn = true

    var hasResult = false

    private val progressCallback = object : UtteranceProgressCallback.Stub() {
        override fun onStart(utteranceId: String?) {
            step.postValue(Step.START)
        }

        override fun onDone(utteranceId: String?) {
            step.postValue(Step.STOP)
        }

        override fun onError(utteranceId: String?) {
            step.postValue(Step.STOP)
        }
    }

    init {
        sourceLocale.value = LocaleUtils.getSourceLocale(context)
        targetLocale.value = LocaleUtils.getTargetLocale(context)
        sourceValue.value = LanguageStrings.languageNames[sourceLocale.value!!.toLanguageTag()]
        targetValue.value = LanguageStrings.languageNames[targetLocale.value!!.toLanguageTag()]
    }

    fun selectDirection(direction: LanguageDirection) {
        this.direction = direction
    }

    /**
     * The locale of a language tag.
     */
    fun resolveLanguage(tag: String): Locale = Locale.forLanguageTag(tag)

    /**
     * Checks the row of the side being picked, by language: source or target, each a language tag
     * in either form ("en-US" or "en_US") or a bare language ("en").
     */
    fun updateLanguages(source: String?, target: String?) {
        val tag = (if (direction == LanguageDirection.SOURCE) source else target) ?: return
        val language = Locale.forLanguageTag(tag.replace('_', '-')).language
        selectedStates.clear()
        languages.forEachIndexed { position, row ->
            if (Locale.forLanguageTag(row.key.replace('_', '-')).language == language) {
                selectedStates.put(position, true)
            }
        }
    }

    /**
     * Unchecks every row, then checks the given languages' as updateLanguages does.
     */
    fun resetLanguages(source: String?, target: String?) {
        selectedStates.clear()
        updateLanguages(source, target)
    }

    /**
     * Speaks the text in the language of the tag; step follows the speech.
     */
    fun speak(text: String, languageTag: String) {
        HiServiceConnection.registerUtteranceProgress(progressCallback)
        SpeechPlayer.Holder.instance.speak(text, languageTag)
    }

    override fun onCleared() {
        HiServiceConnection.unregisterUtteranceProgress(progressCallback)
    }
}
