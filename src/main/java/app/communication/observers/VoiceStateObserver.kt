/*
 * Drives the voice button from the voice state: listening swaps in an animated drawable and starts
 * it, while idle or disabled stops the animation stored on the activity and restores the static
 * image if the view model is listening.
 */
package app.communication.observers

import android.graphics.drawable.AnimationDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.communication.observers.dialog.VoiceConstants
import com.cylerex.master.R
import com.cylerex.master.ui.main.CommunicationActivity

//can listen on speaking
class VoiceStateObserver<T>(private val activity: CommunicationActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // A null state falls through to the ignored else branch.
        when (t as CommunicationViewModel.VoiceState?) {
            CommunicationViewModel.VoiceState.STATE_DISABLED, CommunicationViewModel.VoiceState.STATE_IDLE -> {
                // Stop the animation.
                activity.voiceAnimation.stop()
                if (activity.viewModel.isListening) {
                    activity.binding.voiceButton.setImageResource(R.drawable.mol_ic_voice_bg)
                }
            }

            CommunicationViewModel.VoiceState.STATE_LISTENING -> {
                // Start the animation, unless the voice dialog is showing
                if ((activity as AppCompatActivity).supportFragmentManager.findFragmentByTag(VoiceConstants.DIALOG_TAG) == null) {
                    activity.binding.voiceButton.setImageResource(R.drawable.mol_voice_start_anim)
                    // The drawable is read after setImageResource so that the stored animation is
                    // the one just set, and a later idle state stops that same instance.
                    activity.voiceAnimation =
                        activity.binding.voiceButton.drawable as AnimationDrawable
                    activity.voiceAnimation.start()
                }
            }

            else -> {
                // Ignore others
            }
        }
    }
}
