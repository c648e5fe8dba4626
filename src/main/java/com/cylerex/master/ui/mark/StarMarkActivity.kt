/*
 * Shows the starred entries of a history list, reusing the history view model and adapter, and
 * plays their audio while holding audio focus. View setup wires the toolbar and RecyclerView,
 * reads the history ID, posts the night-mode flag, loads starred items on the IO dispatcher and
 * sets the playback step to END. Observers on the view model's LiveData switch between the list
 * and the empty view, redraw the rows affected by playback and pick the empty-state image. Leaving
 * by up or back returns the view model's isStarMark flag as the result.
 */
package com.cylerex.master.ui.mark

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.databinding.BindingActivity
import app.binding.HistoryMarkBinding
import app.ui.communication.observers.CommunicationViewModel
import app.ui.history.adapter.HistoryAdapter
import app.ui.history.adapter.HistoryViewModelFactory
import app.util.LayoutDirectionUtils
import com.cylerex.master.R
import com.cylerex.master.ui.history.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StarMarkActivity : BindingActivity<HistoryMarkBinding>() {

    /**
     * Built lazily on first use; the factory receives the application.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            HistoryViewModelFactory(application)
        ).get(HistoryViewModel::class.java)
    }

    /**
     * Both are kept in fields so that onDestroy can abandon focus with the same listener that
     * requested it.
     */
    private var audioManager: AudioManager? = null
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null

    override fun getLayoutId(): Int {
        return R.layout.mol_activity_star_mark
    }

    override fun initView() {

        setSupportActionBar(binding.toolBar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.toolBar.setNavigationOnClickListener { onNavigateUp(this, it) }

        // 禁止收藏列表进行整行改变动画
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        /*获取历史界面传过来的ID*/
        val historyId = intent.getStringExtra("HISTORY_ID")
        // When the extra is absent, viewModel.historyId keeps its current value.
        historyId?.let { viewModel.historyId = it }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter =
            HistoryAdapter(viewModel, "STARMARK_LIST")
        binding.recyclerView.addItemDecoration(HistoryAdapter.SpacingItemDecoration(30))

        // Masking uiMode keeps only the night bits, so only UI_MODE_NIGHT_YES posts true.
        // postValue delivers the value to observers later on the main thread.
        val nightMode =
            applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        viewModel.darkMode.postValue(nightMode == Configuration.UI_MODE_NIGHT_YES)

        /*加载历史数据到收藏列表界面*/
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadStarred() }
        requestAudioFocus()
        // Assigning value directly requires the main thread and notifies stateLiveData observers.
        viewModel.stateLiveData.value = CommunicationViewModel.Step.END

    }

    override fun init() {
        binding.viewModel = viewModel
        viewModel.initData()
        viewModel.historyList.observe(this, object : Observer<List<*>> {
            override fun onChanged(list: List<*>) {

                // An empty list shows cl_empty and hides the list. A non-empty list swaps
                // visibility back only if the list was hidden, then redraws every row.
                if (list.size == 0) {
                    binding.root.findViewById<ConstraintLayout>(R.id.cl_empty)!!.visibility =
                        View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    if(binding.recyclerView.visibility == View.GONE) {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.root.findViewById<ConstraintLayout>(R.id.cl_empty)!!.visibility = View.GONE
                    }
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        })
        viewModel.stateLiveData.observe(this, Observer { step ->
            viewModel.updatePlayState(step)
            // When the step changes, the previous and current rows are both redrawn, so the old
            // row drops its playing look. If the positions are equal, that row is redrawn once.
            if (viewModel.previousPosition == viewModel.currentPosition) {
                binding.recyclerView.adapter?.notifyItemChanged(viewModel.currentPosition) ?: return@Observer
            } else {
                binding.recyclerView.adapter?.notifyItemChanged(viewModel.previousPosition)
                binding.recyclerView.adapter?.notifyItemChanged(viewModel.currentPosition) ?: return@Observer
            }
        })

        viewModel.darkMode.observe(this, object : Observer<Boolean> {
            override fun onChanged(isDarkMode: Boolean) {
                // Four images cover dark or light mode crossed with RTL or LTR. For example, dark
                // mode with RTL uses mol_ic_img_none_collection_hios_dark.
                if (isDarkMode) {
                    if (LayoutDirectionUtils.isRtl()) {
                        binding.root.findViewById<TextView>(R.id.no_image)!!
                            .setBackgroundResource(R.drawable.mol_ic_img_none_collection_hios_dark)
                    } else {
                        binding.root.findViewById<TextView>(R.id.no_image)!!
                            .setBackgroundResource(R.drawable.mol_ic_img_none_collection_xos_dark)
                    }
                } else {
                    if (LayoutDirectionUtils.isRtl()) {
                        binding.root.findViewById<TextView>(R.id.no_image)!!
                            .setBackgroundResource(R.drawable.mol_ic_img_none_collection_hios_light)
                    } else {
                        binding.root.findViewById<TextView>(R.id.no_image)!!
                            .setBackgroundResource(R.drawable.mol_ic_img_none_collection_xos_light)
                    }
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The END step is applied straight to the view model rather than through stateLiveData, so
        // only the current row is redrawn here.
        viewModel.updatePlayState(CommunicationViewModel.Step.END)
        binding.recyclerView.adapter?.notifyItemChanged(viewModel.currentPosition)

    }

    override fun onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        returnResult()
        viewModel.release()
        super.onBackPressed()
    }

    override fun onDestroy() {
        viewModel.release()
        audioManager?.abandonAudioFocus(focusListener)
        super.onDestroy()
    }


    /**
     * The listener acts only on AUDIOFOCUS_LOSS_TRANSIENT, stopping playback; it ignores every
     * other focus change. The request uses the stream-based call with STREAM_MUSIC and discards
     * the returned grant status.
     */
    @SuppressLint("WrongConstant")
    private fun requestAudioFocus() {
        audioManager = getSystemService(Service.AUDIO_SERVICE) as AudioManager
        focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    Log.d("FaceToFace", "init: 音頻焦點————AUDIOFOCUS_LOSS_TRANSIENT")
                    viewModel.stopPlayback()
                }
            }
        }
        audioManager?.requestAudioFocus(
            focusListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    companion object {

        /**
         * The toolbar's navigation click calls this; it sets the same result as the back path and
         * then finishes the activity.
         */
        @JvmStatic
        fun onNavigateUp(activity: StarMarkActivity, view: View) {
            activity.returnResult()
            activity.finish()
        }
    }

    /**
     * The result is always RESULT_OK, and the caller reads the boolean under IS_STAR_MARK.
     */
    private fun returnResult() {
        val result = Intent()
        result.putExtra("IS_STAR_MARK", viewModel.isStarMark)
        setResult(Activity.RESULT_OK, result)

    }
}
