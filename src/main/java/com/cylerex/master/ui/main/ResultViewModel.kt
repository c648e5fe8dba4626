package com.cylerex.master.ui.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.repository.Repository
import app.data.entity.History
import app.core.master.speech.SpeechPlayer
import com.hiservice.aidl.UtteranceProgressCallback
import com.cylerex.translate.framework.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultViewModel(repository: Repository, val application: Application) : BaseViewModel() {



    var history: History? = null

    private var isPlaying = false

    enum class PlaybackState {START, PAUSE, END}

    val stateLiveData = MutableLiveData<PlaybackState>()



    private val progressCallback = object : UtteranceProgressCallback.Stub(){
        // Binder-thread callbacks, so each state is posted rather than set.
        override fun onStart(utteranceId: String?) {
            stateLiveData.postValue(PlaybackState.START)
        }

        override fun onDone(utteranceId: String?) {
            stateLiveData.postValue(PlaybackState.END)
        }

        // Errors leave the last posted state unchanged.
        override fun onError(utteranceId: String?) {
        }
    }

    /**
     * Stops the player even when it is silent and reports PAUSE rather than END.
     */
    fun requestPause(){
        viewModelScope.launch(Dispatchers.IO) {
            with(SpeechPlayer.Holder){
                instance.stop()
                stateLiveData.postValue(PlaybackState.PAUSE)
            }
        }
    }

    companion object {
    }
}
