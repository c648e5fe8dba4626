/*
 * Turns orientation sensor readings into a quarter-turn step stored on the ResultFragment. When
 * auto-rotate is on, it also animates the fragment's root layout and floating button to that step.
 * The fragment's orientation field is read as the fallback and written here, so it holds the last
 * step applied.
 */
package app.language.choice

import android.hardware.SensorManager
import android.view.OrientationEventListener
import androidx.fragment.app.FragmentActivity

/**
 * 旋转监听
 */
class OrientationListener(
    val fragment: ResultFragment,
    activity: FragmentActivity?
) : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_UI) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        var newOrientation: Int
        // map the sensor angle to a quarter-turn step; angles between the ranges keep the last step
        newOrientation = when {
            orientation > 350 || orientation < 10-> {
                0
            }
            orientation >= 81 && orientation <= 99 -> {
                -1
            }
            orientation >= 171 && orientation <= 189 -> {
                2
            }
            orientation >= 261 && orientation <= 279 -> {
                1
            }
            else -> fragment.orientation
        }
        if(fragment.viewModel.isAutoRotate && fragment.orientation!=newOrientation){
            fragment.orientation = newOrientation
            // Step 2 is stored but not animated, so the views keep their last rotation. For
            // example, a 270° reading gives step 1 and a 90° turn.
            if (newOrientation != 2) {
                fragment.binding.rootLayout?.animate()?.rotation(newOrientation * 90f)?.setDuration(500)?.start()
                fragment.binding.fab?.animate()?.rotation(newOrientation * 90f)?.setDuration(500)?.start()
            }
        }

    }
}
