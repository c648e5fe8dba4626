/*
 * Shows one saved history as a list and manages its audio playback. initView reads the history id,
 * sets up the list and toolbar, starts loading on an IO coroutine, takes audio focus and seeds the
 * step LiveData with END. init then binds the view model and observes the list and step data to
 * refresh rows. Playback stops on a transient focus loss, and focus and resources are released in
 * onDestroy. Leaving through the toolbar or the back key returns the star-mark flag as the result.
 */
package com.cylerex.master.ui.history

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.HistoryBinding
import app.ui.communication.observers.CommunicationViewModel
import app.ui.history.adapter.HistoryAdapter
import app.ui.history.adapter.HistoryViewModelFactory
import app.ui.databinding.BindingActivity
import com.cylerex.master.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryActivity : BindingActivity<HistoryBinding>() {

    /**
     * Built through HistoryViewModelFactory with the application; the provider hands back the same
     * view model for this activity across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProviders.of(
            this,
            HistoryViewModelFactory(application)
        ).get(HistoryViewModel::class.java)
    }

    companion object {

        fun onBackClick(activity: HistoryActivity, view: View) {
            activity.finishWithResult()
            activity.finish()
        }

        /**
         * Only a transient focus loss stops playback; every other focus change is ignored.
         */
        fun onAudioFocusChange(activity: HistoryActivity, focusChange: Int) {
            when(focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    Log.d(
                        "FaceToFace",
                        "init: 音頻焦點——————————AUDIOFOCUS_LOSS_TRANSIENT"
                    )
                    activity.viewModel.stopPlayback()
                }
            }
        }
    }

    var animation = AnimationDrawable()

    /**
     * Both are set in requestAudioFocus; onDestroy uses them to give focus back, and skips that if
     * they are still null.
     */
    var audioManager: AudioManager? = null

    var focusListener: AudioManager.OnAudioFocusChangeListener? = null

    override fun getLayoutId(): Int {
        return R.layout.mol_activity_history
    }

    override fun initView() {
        // Without the extra, the view model's historyId is left as it was.
        intent.getStringExtra("HISTORY_ID")?.let {
            viewModel.historyId = it
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this)
        binding.recyclerView.adapter = HistoryAdapter(viewModel, "HISTORY_LIST")

        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.addItemDecoration(
            HistoryAdapter.SpacingItemDecoration(
                30
            )
        )
        val isDarkMode =
            applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        viewModel.darkMode.postValue(isDarkMode)

        setSupportActionBar(binding.toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolBar.setNavigationOnClickListener {
            onBackClick(
                this,
                it
            )
        }
        // Loading runs off the main thread in the view model's scope, so it is cancelled when the
        // view model is cleared rather than with this activity.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadHistory()
        }
        requestAudioFocus()
        // This is set before init registers its observer; LiveData gives the latest value to a new
        // observer once it is started, so the first step callback sees END.
        viewModel.stateLiveData.value = CommunicationViewModel.Step.END

    }

    override fun init() {
        binding.viewModel = viewModel
        viewModel.initData()
        viewModel.historyList.observe(this, Observer { listData ->
            binding.recyclerView.adapter?.notifyDataSetChanged()
        })

        viewModel.stateLiveData.observe(this, Observer { step ->
            viewModel.updatePlayState(step)
            // For example, previous 2 and current 5 refresh rows 2 and 5; when both are 3, only
            // row 3 is refreshed.
            if (viewModel.previousPosition == viewModel.currentPosition) {
                binding.recyclerView.adapter?.notifyItemChanged(viewModel.currentPosition)
            } else {
                binding.recyclerView.adapter?.notifyItemChanged(viewModel.previousPosition)
                binding.recyclerView.adapter?.notifyItemChanged(
                    viewModel.currentPosition
                )
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // This goes through updatePlayState directly rather than the step LiveData, so only the current
        // row is refreshed here.
        viewModel.updatePlayState(CommunicationViewModel.Step.END)
        binding.recyclerView.adapter?.notifyItemChanged(viewModel.currentPosition)
    }

    override fun onDestroy() {
        viewModel.release()
        animation.stop()
        audioManager?.abandonAudioFocus(focusListener)
        super.onDestroy()
    }

    override fun onBackPressed() {
        finishWithResult()
        super.onBackPressed()
    }

    /**
     * setResult must come before the activity finishes, which is why both exit paths call this
     * first.
     */
    fun finishWithResult() {
        Intent().apply {
            putExtra("IS_STAR_MARK", viewModel.isStarMark)
            setResult(RESULT_OK, this)
        }
    }

    fun requestAudioFocus() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        focusListener =
            AudioManager.OnAudioFocusChangeListener { focusChange ->
            onAudioFocusChange(
                this,
                focusChange
            )
            }
        // Requests lasting focus for the music stream, with focus changes routed to the companion
        // onAudioFocusChange.
        audioManager!!.requestAudioFocus(
            focusListener,
            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        )
    }


}
