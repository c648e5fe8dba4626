/*
 * Writes each emitted string into the language text view, replacing its previous text.
 */
package app.communication.observers

import androidx.lifecycle.Observer
import com.cylerex.master.ui.main.CommunicationActivity

// set result text to textView
class ResultTextObserver(private val activity: CommunicationActivity) : Observer<String> {
    override fun onChanged(text: String) {
        activity.binding.languageText.text = text
    }
}
