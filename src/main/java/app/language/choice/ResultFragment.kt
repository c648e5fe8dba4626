/*
 * Shows one saved translation record in a full-height bottom dialog, plays its speech on request
 * and closes through the floating button. ResultViewModel carries the shared state: the playback
 * state that drives the speech icon, the dark-mode and auto-rotate flags, and the loaded history.
 * onViewCreated wires the observers, audio focus and settings observer. onResume registers the
 * settings observer, starts the orientation listener and loads history, and onPause undoes the
 * registration and the listener and pauses speech. viewModel and orientation are public so
 * OrientationListener can read and write them.
 */
package app.language.choice

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity.BOTTOM
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager.LayoutParams.MATCH_PARENT
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import app.binding.BaseBindingDialogFragment
import app.binding.TranslateResultBinding
import app.ui.communication.observers.CommunicationViewModel
import app.ui.communication.observers.ResultViewModelFactory
import com.cylerex.master.R
import com.cylerex.master.ui.main.ResultViewModel
import com.cylerex.master.ui.main.ResultViewModel.PlaybackState.END
import com.cylerex.master.ui.main.ResultViewModel.PlaybackState.PAUSE
import com.cylerex.master.ui.main.ResultViewModel.PlaybackState.START
import app.rx.SchedulerTransformers
import app.core.master.store.HistoryStore
import app.data.entity.History
import io.reactivex.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultFragment : BaseBindingDialogFragment<TranslateResultBinding>(), View.OnClickListener {
    /**
     * Created on first access through ResultViewModelFactory, so it must not be touched before the
     * fragment is attached to an activity.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this, ResultViewModelFactory(requireActivity().application))[ResultViewModel::class.java]
    }

    private val communicationViewModel: CommunicationViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    /**
     * onDismiss reports through this interface with tray set to true, and nothing is called while
     * dismissCallback is null.
     */
    interface DismissCallback {
        fun onDismissed(tray:Boolean)
    }

    private var dismissCallback : DismissCallback? =null

    /**
     * Starts as an empty animation, so a PAUSE or END arriving before any START stops nothing.
     * START replaces it with the speech image's drawable.
     */
    private var speechAnimation = AnimationDrawable()

    /**
     * Lazy, so the listener is built on the first onResume or onPause, when the activity is
     * available.
     */
    private val orientationListener: OrientationEventListener by lazy { OrientationListener(this, activity) }
    private var audioManager: AudioManager? = null
    private var focusListener: AudioManager.OnAudioFocusChangeListener? =null


    /**
     * Last quarter-turn step applied to the views: 0 upright, or -1, 1 or 2. Only
     * OrientationListener changes it, and only while auto-rotate is on.
     */
    var orientation: Int = 0

    companion object {
        val TAG: String = ResultFragment::class.java.simpleName
        /**
         * Argument key holding the history id; when it is absent, observeViewModel loads no
         * record.
         */
        const val HISTORY_ID_ARG = "histroyId"
    }


    override fun getLayoutId(): Int {
        return R.layout.mol_fragment_translate_result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onStart() {
        super.onStart()

        // Runs on every start, giving the window a transparent background, bottom gravity, full
        // width and a height equal to the display height in pixels. It requires the dialog and its
        // window to exist.
        val window = dialog!!.window!!
        window.setWindowAnimations(R.style.DialogAnim)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val attributes = window.attributes
        attributes.gravity = BOTTOM
        attributes.width = MATCH_PARENT
        attributes.height = dm.heightPixels
        window.attributes = attributes
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.fab.setOnClickListener(this)
        binding.speechImage.setOnClickListener(this)
        binding.resultText.movementMethod = ScrollingMovementMethod.getInstance()

        // Masks the night bits of the application configuration's uiMode. postValue delivers the
        // flag later on the main thread, and the playback observer reads darkMode.value at each
        // state change.
        val isNightMode =
            (requireContext().applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        viewModel.darkMode.postValue(isNightMode)
        observeViewModel()

        // 获取系统的自动旋转设置
        val autoRotation = Settings.System.getInt(requireContext().contentResolver, Settings.System.ACCELEROMETER_ROTATION)
        // Only 1 counts as auto-rotate on; any other value stops the views from rotating.
        viewModel.isAutoRotate = autoRotation == 1


        //注册内容观察者来监听系统属性的改变
        val handler = Handler()
        // Created here but registered only between onResume and onPause, so a setting changed
        // while paused is not seen until a later change.
        settingsObserver = SettingsObserver(handler, requireContext(), viewModel)

        audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Must follow the audioManager assignment, because requestAudioFocus dereferences it with
        // !!.
        requestAudioFocus()
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Stops speech before dismissing, then gives up audio focus; onDestroyView repeats the
            // same three steps.
            R.id.fab_result -> {
                viewModel.pauseSpeaking()
                dismissAllowingStateLoss()
                audioManager?.abandonAudioFocus(focusListener)
            }

            R.id.tv_result_speechs -> {
                with(viewModel) {
                    // Runs speak in the view model's scope, so playback is tied to the view model
                    // rather than to the view.
                    viewModelScope.launch {
                        speak(this@with)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Repeats the button's cleanup so speech stops and focus is released whichever way the
        // view is torn down.
        viewModel.pauseSpeaking()
        dismissAllowingStateLoss()
        audioManager?.abandonAudioFocus(focusListener)
    }

    override fun onPause() {
        // Unregisters the settings observer, then disables the orientation listener and pauses
        // speech, reversing onResume.
        settingsObserver?.let {
            //取消注册
            it.resolver.unregisterContentObserver(
                it
            )
        }
        super.onPause()
        orientationListener.disable()
        viewModel.pauseSpeaking()
    }

    override fun onResume() {
        settingsObserver?.let {
            it.resolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                false, it
            )
        }
        super.onResume()
        // Enabled only when the device can report orientation; otherwise the views never rotate.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
        }
        // Reloads history on the IO dispatcher on every resume, passing the view model itself.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadHistory(this@ResultFragment.viewModel)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissCallback?.onDismissed(true)
        super.onDismiss(dialog)
    }

    /**
     * 显示历史记录
     */
    private fun showRecord(record: History?) {
        // A null record leaves the views unchanged. Otherwise the record becomes
        // viewModel.history, and the speech image shows only when it has voice.
        record?.let {
            viewModel.history = it
            if (it.hasVoice) {
                binding.speechImage?.visibility = View.VISIBLE
            } else {
                binding.speechImage?.visibility = View.GONE
            }
            binding.sourceText.text = it.source_result
            binding.resultText.text = it.target_result
        }
    }


    /**
     * 監聽資料改變
     */
    private fun observeViewModel() {
        val id = arguments?.getString(HISTORY_ID_ARG)
        if (id != null) {
            // The store lookup runs through ioToMain, so showRecord receives the record on the
            // main thread.
            val single = Flowable.fromCallable {
                HistoryStore.getInstance().findById(id)
            }
            single.compose(SchedulerTransformers.ioToMain()).subscribe {
                showRecord(it)
            }
        }
        // Observes with the fragment as lifecycle owner, and null states are ignored.
        viewModel.stateLiveData.observe(this) {
            it?.let {
                when (it) {
                    START -> {
                        if (viewModel.darkMode.value == true) {
                            binding.speechImage?.setImageResource(R.drawable.mol_voice_start_anim)
                        } else {
                            binding.speechImage?.setImageResource(R.drawable.mol_voice_start_anim_black)
                        }
                        // The animated drawable just set, chosen by dark mode, is cast to
                        // AnimationDrawable and started.
                        speechAnimation =
                                binding.speechImage?.drawable as AnimationDrawable
                        speechAnimation.start()
                    }
                    PAUSE, END -> {
                        // Stops the current animation and restores the static icon that matches
                        // dark mode.
                        speechAnimation.stop()
                        if (viewModel.darkMode.value == true) {
                            binding.speechImage?.setImageResource(R.drawable.mol_ic_voice)
                        } else {
                            binding.speechImage?.setImageResource(R.drawable.mol_ic_voice_black)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private var settingsObserver: SettingsObserver? = null

    private fun handleAudioFocus(focusChange: Int) {
        // Only a transient loss pauses speech. Every other focus change is ignored, and regaining
        // focus does not resume playback.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT){
            Log.d("FaceToFace","init: 音頻焦點ResultFragment——————————AUDIOFOCUS_LOSS_TRANSIENT")
            viewModel.pauseSpeaking()
        }
    }
    private fun requestAudioFocus() {
        // 注册音频焦点监听器
        focusListener =
            AudioManager.OnAudioFocusChangeListener { focusChange ->
                // 处理AudioFocus变化
                handleAudioFocus(focusChange)
            }
        // Requests full focus gain on the music stream, with focusListener receiving later
        // changes.
        audioManager!!.requestAudioFocus(focusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN)

    }

    /**
     * Keeps viewModel.isAutoRotate in step with the system auto-rotate setting; the fragment
     * registers and unregisters it through resolver.
     */
    private class SettingsObserver(
        h: Handler?,
        private val context: Context,
        private val viewModel: ResultViewModel
    ) : ContentObserver(h) {

        //获得系统属性的ContentResolver对象
        val resolver = context.contentResolver

        /**
         * The setting is re-read on every change. If it is missing, the error is logged and the
         * previous value stays.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            try {
                //获得ACCELEROMETER_ROTATION实时的系统属性
                val autoRotation = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION)
                viewModel.isAutoRotate = autoRotation == 1
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }

        }
    }
}
