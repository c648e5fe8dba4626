package app.common

import android.util.Log

object AppLog {

    /**
     * The same object, for callers that reach the logger through it.
     */
    val logger: AppLog
        get() = this

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
