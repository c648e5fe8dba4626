/*
 * Checks how RecordImageView handles taps and ignores taps that come too soon after one another.
 * The view is made clickable, with a listener that records each callback in calls. tap sends a
 * down/up pair at a chosen down time, 50 ms apart.
 */
package com.cylerex.master.widget

import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecordImageViewTest {

    private val calls = mutableListOf<String>()

    private val view = RecordImageView(RuntimeEnvironment.getApplication(), null).apply {
        isClickable = true
        setOnRecordListener(object : RecordImageView.OnRecordListener {
            override fun onRecordClick(v: View) { calls += "click" }
            override fun onRecordLongClick(v: View) { calls += "long" }
            override fun onEventUp(v: View) { calls += "up" }
        })
    }

    private fun tap(downTime: Long) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    @Test
    fun aTapClicksAndASecondTapWithinASecondIsIgnored() {
        tap(10_000)
        // The up callback is reported before the click.
        assertEquals(listOf("up", "click"), calls)
        tap(10_600)
        // 10 600 is 600 ms after the first tap, within a second, so only up is reported.
        assertEquals(listOf("up", "click", "up"), calls)
        tap(11_700)
        // 11 700 is 1 700 ms after the counted tap and 1 100 ms after the ignored one, so the
        // click is reported again.
        assertEquals(listOf("up", "click", "up", "up", "click"), calls)
    }
}
