package app.communication.observers

import androidx.lifecycle.Observer
import com.cylerex.master.ui.main.CommunicationActivity

// set result text to textView
class ResultTextObserver<T>(private val activity: CommunicationActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // The observed value must be a String, or the cast throws.
        activity.binding.languageText.text = t as String
    }
}
