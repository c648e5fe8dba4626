// Stand-in for the vendor's system TTS service interface (com.hiservice), which can't be had here.
package com.hiservice.aidl

/**
 * Told when each utterance starts, is done, or fails.
 */
interface UtteranceProgressCallback {

    fun onStart(utteranceId: String?)

    fun onDone(utteranceId: String?)

    fun onError(utteranceId: String?)

    abstract class Stub : UtteranceProgressCallback
}
