/*
 * Puts new result text into the result view, enables the view and its controls, makes the text
 * scroll from the top, and decides whether the result panel is shown.
 */
package app.communication.observers

import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import com.cylerex.master.ui.main.CommunicationActivity

/**
 * satisfy the display or hide for the result panel
 */
class ResultDisplayObserver<T>(private val activity: CommunicationActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val text = t as String
        activity.binding.resultText.text = text
        activity.binding.resultText.isEnabled = true
        activity.setResultEnabled(true)
        activity.updateControls(
            true,
            true,
            activity.viewModel.isListening,
            activity.viewModel.isSpeaking
        )
        // Setting the movement method lets long text scroll inside the view; scrollTo(0, 0)
        // returns to the start for each new text.
        activity.binding.resultText.movementMethod =
            ScrollingMovementMethod.getInstance()
        activity.binding.resultText.scrollTo(0, 0)
        // The panel shows only when a result exists, the mode is not LISTENER and tvResult is
        // visible; any other case hides it with GONE.
        if (activity.viewModel.hasResult && (activity.mode != CommunicationActivity.Mode.LISTENER) &&
            activity.binding.tvResult.visibility == View.VISIBLE) {
            activity.binding.resultPanel.visibility = View.VISIBLE
        } else {
            activity.binding.resultPanel.visibility = View.GONE
        }
    }
}
