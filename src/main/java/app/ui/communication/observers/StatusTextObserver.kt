/*
 * Copies each status string straight into the activity's language text view.
 */
package app.ui.communication.observers

import androidx.lifecycle.Observer
import com.cylerex.master.ui.main.CommunicationActivity

class StatusTextObserver(val activity: CommunicationActivity) : Observer<String> {
    override fun onChanged(status: String) {
        activity.binding.languageText.setText(status)
    }
}
