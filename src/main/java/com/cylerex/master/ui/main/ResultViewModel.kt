/*
 * Holds one History row for a result screen and speaks its translation, reporting START, PAUSE and
 * END through stateLiveData. speak registers the progress callback before every utterance, and
 * onCleared unregisters it. speak and loadHistory act on the ResultViewModel passed to them, not
 * necessarily on this instance.
 */
package com.cylerex.master.ui.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.dao.HistoryDao
import app.data.entity.History
import app.core.master.speech.SpeechPlayer
import com.hiservice.aidl.UtteranceProgressCallback
import com.hiservice.connect.HiServiceConnection
import com.hiservice.connect.registerUtteranceProgress
import com.hiservice.connect.unregisterUtteranceProgress
import com.cylerex.translate.framework.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultViewModel(private val repository: HistoryDao, val application: Application) : BaseViewModel() {

    /**
     * While null, speak and loadHistory do nothing.
     */
    var history: History? = null

    /**
     * True while auto-rotate is on.
     */
    var isAutoRotate = false

    /**
     * No method in this class reads or changes it.
     */
    private var isPlaying = false

    /**
     * PAUSE is posted only by pauseSpeaking; START and END come from the speech callback.
     */
    enum class PlaybackState {START, PAUSE, END}

    val stateLiveData = MutableLiveData<PlaybackState>()



    private val progressCallback = object : UtteranceProgressCallback.Stub(){
        override fun onStart(utteranceId: String?) {
            stateLiveData.postValue(PlaybackState.START)
        }

        override fun onDone(utteranceId: String?) {
            stateLiveData.postValue(PlaybackState.END)
        }

        // Posts nothing on error, so the last state remains.
        override fun onError(utteranceId: String?) {
        }
    }

    /**
     * Stops the player unconditionally on IO and reports PAUSE, even if nothing was speaking.
     */
    fun pauseSpeaking(){
        viewModelScope.launch(Dispatchers.IO) {
            with(SpeechPlayer.Holder){
                instance.stop()
                stateLiveData.postValue(PlaybackState.PAUSE)
            }
        }
    }

    /**
     * Speaks the row's translation in its target language.
     */
    fun speak(viewModel: ResultViewModel) {
        // A missing row skips both registration and speech.
        val row = viewModel.history ?: return
        HiServiceConnection.registerUtteranceProgress(progressCallback)
        SpeechPlayer.Holder.instance.speak(row.target_result, row.targetlanguage_tag)
    }

    /**
     * Reads the shown row again from the store.
     */
    fun loadHistory(viewModel: ResultViewModel) {
        // Looks the row up again by its id as a string, on the calling thread; a null history
        // stays null.
        viewModel.history = viewModel.history?.let { repository.findById(it.id.toString()) }
    }

    override fun onCleared() {
        // Removes the callback that speak may have registered one or more times.
        HiServiceConnection.unregisterUtteranceProgress(progressCallback)
    }

    companion object {
    }
}
