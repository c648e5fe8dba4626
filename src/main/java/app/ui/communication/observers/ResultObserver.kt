/*
 * Shows each new result string in the activity's result text, switches the result controls on and
 * decides whether the result group is shown.
 */
package app.ui.communication.observers

import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import com.cylerex.master.ui.main.CommunicationActivity

class ResultObserver(val activity: CommunicationActivity) : Observer<String> {
    override fun onChanged(result: String) {
        activity.binding.resultText.setText(result)
        activity.binding.resultText.isEnabled = true
        activity.setResultEnabled(true)
        // The first two flags are always true here, while the voice and speaker flags come from
        // the view model.
        activity.updateControls(
            true,
            true,
            activity.viewModel.isVoiceActive,
            activity.viewModel.isSpeakerOn)
        // The scrolling movement lets long results scroll inside the text view, and scrollTo(0, 0)
        // starts each new result at its top.
        activity.binding.resultText.movementMethod = ScrollingMovementMethod.getInstance()
        activity.binding.resultText.scrollTo(0, 0)

        // The group shows only when a result exists, this side is not LISTENER and the card is
        // visible; otherwise it is GONE.
        if (activity.viewModel.hasResult &&
            activity.speakerRole != CommunicationActivity.SpeakerRole.LISTENER &&
            activity.binding.backgroundLayout.visibility == View.VISIBLE) {
            activity.binding.group.visibility = View.VISIBLE
        } else {
            activity.binding.group.visibility = View.GONE
        }
    }
}
