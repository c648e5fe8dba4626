// Stand-in for com.jaeger:statusbarutil, which no registry here serves: the three calls the app
// makes, acting on the activity's window.
package com.jaeger.library

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object StatusBarUtil {

    fun setColor(activity: Activity, color: Int) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /**
     * A status bar of the given opacity (0 to 255) over the content.
     */
    fun setTranslucentForImageViewInFragment(activity: Activity, statusBarAlpha: Int, needOffsetView: View?) {
        activity.window.statusBarColor = Color.argb(statusBarAlpha, 0, 0, 0)
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Dark status bar icons.
     */
    fun setLightMode(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
