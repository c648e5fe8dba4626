/*
 * Target-side twin of the source label observer: on each locale change it fills the target label
 * and target fields from the same tag-keyed tables, without touching the view model's side.
 */
package app.communication.observers

import androidx.lifecycle.Observer
import app.language.LanguageNames
import com.cylerex.master.ui.main.CommunicationActivity
import java.util.Locale

class LocaleTextObserver<T>(private val activity: CommunicationActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val locale = t as Locale
        // A tag missing from titles leaves null here; every other field falls back to an empty
        // string.
        activity.binding.targetLabelView.text =
            LanguageNames.titles.value[locale.toLanguageTag()]
        activity.targetHint = LanguageNames.hints.value[locale.toLanguageTag()] ?: ""
        activity.targetLabel = LanguageNames.labels.value[locale.toLanguageTag()] ?: ""
        activity.targetDetail = LanguageNames.details.value[locale.toLanguageTag()] ?: ""
        activity.targetName = LanguageNames.names()[locale.toLanguageTag()] ?: ""
        activity.targetTip = LanguageNames.tips.value[locale.toLanguageTag()] ?: ""
        activity.targetExtra = LanguageNames.extras.value[locale.toLanguageTag()] ?: ""
        activity.targetNote = LanguageNames.notes.value[locale.toLanguageTag()] ?: ""
    }
}
