/*
 * Backs a history screen: it loads recent or starred History rows from the DAO on an IO thread
 * into historyList, flips a row's star flag and saves it through HistoryStore, and speaks a row's
 * translation. Speech progress arrives through an AIDL callback that initData registers and that
 * unregisterProgressCallback or release removes. The callback's start and done events are posted
 * to stateLiveData. Both loads post into the same LiveData, so observers see whichever list
 * arrived last.
 */
package com.cylerex.master.ui.history

import android.app.Application
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.dao.HistoryDao
import app.data.entity.History
import app.core.master.speech.SpeechPlayer
import app.core.master.store.HistoryStore
import app.ui.communication.observers.CommunicationViewModel.Step as VoiceState
import com.hiservice.aidl.UtteranceProgressCallback
import com.hiservice.connect.HiServiceConnection
import com.hiservice.connect.registerUtteranceProgress
import com.hiservice.connect.unregisterUtteranceProgress
import com.cylerex.master.R
import com.cylerex.translate.framework.BaseViewModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HistoryViewModel(val application: Application, private val dao: HistoryDao) :
    BaseViewModel() {

    /**
     * The list LiveData is created on first access to historyList, not when the view model is
     * built.
     */
    private val historyLiveDataLazy = lazy { MutableLiveData<List<History>>() }

    /**
     * Compared with the trimmed string form of a History id in toggleStarmark to decide whether
     * isStarMark follows a toggle.
     */
    var historyId = ""

    /**
     * Delegates to the lazy holder; loadHistory and loadStarred both post into this one LiveData.
     */
    val historyList by historyLiveDataLazy

    /**
     * Receives START and END from the speech callback and END from stopPlayback, always through
     * postValue, because those run off the main thread.
     */
    val stateLiveData = MutableLiveData<VoiceState>()

    /**
     * Written only by toggleStarmark, and only when the toggled row matches historyId.
     */
    var isStarMark = false

    /**
     * Starts at -1; no method in this class changes it.
     */
    var currentPosition = -1

    /**
     * Starts at -1; no method in this class changes it.
     */
    var previousPosition = -1

    /**
     * Starts at START and changes only through updatePlayState.
     */
    var playState = VoiceState.START

    /**
     * Four drawables in blue, green, orange, yellow order, the same colour order as
     * targetBackground.
     */
    val sourceBackground = arrayListOf<Int>(R.drawable.mol_shape_bg_translate_source_blue,
        R.drawable.mol_shape_bg_translate_source_green,
        R.drawable.mol_shape_bg_translate_source_orange,
        R.drawable.mol_shape_bg_translate_source_yellow)

    val targetBackground = arrayListOf<Int>(R.drawable.mol_shape_bg_translate_target_blue,
        R.drawable.mol_shape_bg_translate_target_green,
        R.drawable.mol_shape_bg_translate_target_orange,
        R.drawable.mol_shape_bg_translate_target_yellow)

    // Forwards speech progress into the playback state
    private val progressCallback = object : UtteranceProgressCallback.Stub() {
        // AIDL stub methods run on a binder thread, so the state is posted rather than set.
        override fun onStart(utteranceId: String?) {
            stateLiveData.postValue(VoiceState.START)
        }

        override fun onDone(utteranceId: String?) {
            stateLiveData.postValue(VoiceState.END)
        }

        // Posts nothing, so stateLiveData keeps its last value when speech fails.
        override fun onError(utteranceId: String?) {
        }
    }

    /**
     * The DAO query runs on the io scheduler and its results arrive off the main thread, hence
     * postValue.
     */
    fun loadHistory() {
        dao.findRecent().subscribeOn(Schedulers.io()).subscribe {
            historyList.postValue(it)
        }
    }

    /**
     * Same path as loadHistory but with starred rows, replacing whatever list was shown.
     */
    fun loadStarred() {
        dao.findStartMarkers().subscribeOn(Schedulers.io()).subscribe(){
            historyList.postValue(it)
        }
    }

    /**
     * The flag is flipped in memory first, so the toast branch below reads the new value.
     */
    fun toggleStarmark(history: History, type: String, imageView: ImageView) {
        history.startMarker = !history.startMarker
        // When the toggled entry is the one held in historyId, isStarMark follows its new flag.
        if (historyId == history.id.toString().trim()) {
            isStarMark = history.startMarker
        }
        // The row's end_mills is stamped with the current time before it is saved.
        history.end_mills = System.currentTimeMillis()
        // The update runs on io and the result is observed on the main thread, where Toast must be
        // shown.
        Flowable.fromCallable {
            HistoryStore.getInstance().update(history)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (history.startMarker) {
                    Toast.makeText(application, R.string.text_starred_startMark, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(application,
                        R.string.text_unstarred_startMark,
                        Toast.LENGTH_SHORT).show()
                    // Unstarring a row while the starred list is shown stops any speech in
                    // progress.
                    if ("STARMARK_LIST" == type) {
                        stopPlayback()
                    }
                }
            }
    }

    // Stops the player only when it is still speaking
    fun stopPlayback(){
        // isSpeaking is checked first so END is posted only when playback was actually stopped.
        viewModelScope.launch(Dispatchers.IO) {
            with(SpeechPlayer.Holder){
                if(instance.isSpeaking()){
                    instance.stop()
                    stateLiveData.postValue(VoiceState.END)
                }
            }
        }
    }

    /**
     * Returns the Job so a caller can wait for the unregistration to finish.
     */
    fun unregisterProgressCallback(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            HiServiceConnection.unregisterUtteranceProgress(progressCallback)
        }
    }

    fun updatePlayState(state: VoiceState) {
        playState = state
    }

    /**
     * Registers for the speech progress of the rows played here.
     */
    fun initData() {
        // Pair with unregisterProgressCallback or release, or the callback stays registered with
        // the service.
        HiServiceConnection.registerUtteranceProgress(progressCallback)
    }

    /**
     * Speaks the row's translation in its target language.
     */
    fun playVoice(history: History) {
        SpeechPlayer.Holder.instance.speak(history.target_result, history.targetlanguage_tag)
    }

    /**
     * Runs from onDestroy, after viewModelScope may be cancelled, so it works without it.
     */
    fun release() {
        // Stops the player without checking isSpeaking, then unregisters on the calling thread.
        SpeechPlayer.Holder.instance.stop()
        HiServiceConnection.unregisterUtteranceProgress(progressCallback)
    }

    companion object
}
