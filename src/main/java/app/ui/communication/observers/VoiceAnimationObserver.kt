/*
 * Starts or stops the voice button's frame animation as the view model's step changes.
 */
package app.ui.communication.observers

import android.graphics.drawable.AnimationDrawable
import androidx.lifecycle.Observer
import app.language.choice.ResultFragment
import com.cylerex.master.R
import com.cylerex.master.ui.main.CommunicationActivity

class VoiceAnimationObserver(val activity: CommunicationActivity) : Observer<CommunicationViewModel.Step?> {

    override fun onChanged(step: CommunicationViewModel.Step?) {
        // A null step falls into the empty else branch.
        when (step) {
            CommunicationViewModel.Step.START -> {
                // The start animation plays only while no fragment tagged ResultFragment.TAG is
                // attached, and the drawable just set is kept on the activity so that a later stop
                // can reach it.
                if (activity.supportFragmentManager.findFragmentByTag(ResultFragment.TAG) == null) {
                    activity.binding.voiceButton.setImageResource(R.drawable.mol_voice_start_anim)
                    activity.voiceAnimation = activity.binding.voiceButton.drawable as AnimationDrawable
                    activity.voiceAnimation.start()
                }
            }
            CommunicationViewModel.Step.STOP, CommunicationViewModel.Step.PAUSE -> {
                // Stops the animation stored last, then shows the static voice icon only while
                // voice is active.
                activity.voiceAnimation.stop()
                if (activity.viewModel.isVoiceActive)
                    activity.binding.voiceButton.setImageResource(R.drawable.mol_ic_voice_bg)
            }
            else -> {}
        }
    }
}
