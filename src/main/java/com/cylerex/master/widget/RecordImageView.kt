/*
 * Turns touches on an image into three callbacks: a finger lift, a debounced tap and a long press.
 * The view listens to its own touches. It reports each ACTION_UP to the registered listener, then
 * passes the same event to a GestureDetector, whose nested listener decides whether it was a tap
 * or a long press. setOnRecordListener must run before the first touch, because it fills the
 * lateinit fields that both the view and the nested class read.
 */
package com.cylerex.master.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.common.AppLog

/**
 * 处理单击（1000毫秒内的重复点击会被忽略）、长按和抬起事件
 */
@SuppressLint("ClickableViewAccessibility")
class RecordImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs), View.OnTouchListener {

    var tapListener: RecordTapListener

    var gestureDetector: GestureDetector

    private lateinit var onRecordListener: OnRecordListener

    init {
        tapListener = RecordTapListener()
        gestureDetector = GestureDetector(context, tapListener)
        setOnTouchListener(this)
    }

    fun setOnRecordListener(onRecordListener: OnRecordListener) {
        this.onRecordListener = onRecordListener
        tapListener.mOnRecordListener = this.onRecordListener
        tapListener.v = this
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // 读取未设置的监听器时会抛出异常
        if (onRecordListener != null) {
            // onEventUp runs before the detector sees this ACTION_UP, so it fires ahead of any tap
            // callback for the same lift.
            if (event.action == MotionEvent.ACTION_UP) {
                onRecordListener.onEventUp(v)
            }
            gestureDetector.onTouchEvent(event)
        }
        // Returning false leaves the event to the view's own touch handling as well.
        return false
    }

    class RecordTapListener : GestureDetector.SimpleOnGestureListener() {

        var lastDownTime: Long = 0

        lateinit var mOnRecordListener: OnRecordListener

        lateinit var v: View

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            AppLog.logger.log("TAG", "onSingleTapUp => ${e?.action}")
            if (e != null) {
                if (e.action == MotionEvent.ACTION_UP) {
                    // Zero means no tap has been seen yet, so the first tap is always reported.
                    if (lastDownTime == 0L) {
                        lastDownTime = e.downTime
                    } else {
                        // Every tap moves lastDownTime, even one that is dropped, so the window
                        // restarts each time: down times 5000, 5600 and 6400 report only the
                        // first, and 7500 (1100 after 6400) fires again.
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
            mOnRecordListener.onRecordClick(v)
            return super.onSingleTapUp(e)

        }

        override fun onLongPress(e: MotionEvent) {
            mOnRecordListener.onRecordLongClick(v)
        }

    }

    interface OnRecordListener {
        fun onRecordClick(v: View)

        fun onRecordLongClick(v: View)

        fun onEventUp(v: View)
    }
}
