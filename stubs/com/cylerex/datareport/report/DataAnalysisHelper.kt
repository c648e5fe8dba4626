// Stand-in for the analytics SDK, which can't be had here: each event is only logged.
package com.cylerex.datareport.report

import android.content.Context
import android.util.Log

object DataAnalysisHelper {

    fun logEvent(context: Context, name: String, params: Map<String, String> = emptyMap()) {
        Log.i("DataAnalysisHelper", "$name $params")
    }
}
