/*
 * Gives a text view the same touch handling as the image widget, with only two callbacks: each
 * finger lift, and a tap that is dropped when it starts less than 1000 ms after the previous tap.
 * onTouch reports ACTION_UP first, then hands the event to a GestureDetector driven by the nested
 * listener. No long press is reported, because the nested class overrides only onSingleTapUp.
 */
package com.cylerex.master.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.common.AppLog

@SuppressLint("ClickableViewAccessibility")
class RecordTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs), View.OnTouchListener {


    private lateinit var onRecordListener: OnRecordTextListener

    var tapListener: RecordTextTapListener

    var gestureDetector: GestureDetector

    init {
        tapListener = RecordTextTapListener()
        gestureDetector = GestureDetector(context, tapListener)
        setOnTouchListener(this)
    }

    fun setOnRecordListener(onRecordListener: OnRecordTextListener) {
        // This must be called before the first touch, because it also gives the nested listener
        // the view and the listener it reports with.
        this.onRecordListener = onRecordListener
        tapListener.mOnRecordListener = this.onRecordListener
        tapListener.v = this
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // 读取未设置的监听器时会抛出异常
        if (onRecordListener != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                onRecordListener.onEventUp(v)
            }
            gestureDetector.onTouchEvent(event)
        }
        return false
    }


    class RecordTextTapListener : GestureDetector.SimpleOnGestureListener() {

        var lastDownTime: Long = 0

        lateinit var mOnRecordListener: OnRecordTextListener

        lateinit var v: View

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            AppLog.logger.log("TAG", "onSingleTapUp => ${e?.action}")
            if (e != null) {
                if (e.action == MotionEvent.ACTION_UP) {
                    // While lastDownTime is zero there is nothing to compare against, so the first
                    // tap is always reported.
                    if (lastDownTime == 0L) {
                        lastDownTime = e.downTime
                    } else {
                        // The stored time is updated on both branches, so the gap is measured from
                        // the last tap, not the last reported one: taps that go down at 2000 and
                        // 2900 report only the first.
                        if ((e.downTime - lastDownTime) < 1000L) {
                            lastDownTime = e.downTime
                            AppLog.logger.log("TAG", "小于1000")
                            return false
                        } else {
                            AppLog.logger.log("TAG", "大于1000")
                            lastDownTime = e.downTime
                        }
                    }
                }
            }
            mOnRecordListener.onRecordTextViewClick(v)
            return super.onSingleTapUp(e)
        }

    }

    interface OnRecordTextListener {

        fun onRecordTextViewClick(v: View)

        fun onEventUp(v: View)

    }

}
