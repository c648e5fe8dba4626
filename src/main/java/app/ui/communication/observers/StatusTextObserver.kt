package app.ui.communication.observers

import androidx.lifecycle.Observer
import com.cylerex.master.ui.main.CommunicationActivity

class StatusTextObserver<T>(val activity: CommunicationActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // A non-String value throws here, and so does null.
        val status = t as String
        activity.binding.languageText.setText(status)
    }
}
