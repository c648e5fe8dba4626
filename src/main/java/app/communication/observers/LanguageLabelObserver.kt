/*
 * Copies the display strings for a newly chosen source locale into the activity. It first marks
 * the source side as current, then fills the source label and every source field from the name
 * tables.
 */
package app.communication.observers

import androidx.lifecycle.Observer
import app.language.LanguageNames
import com.cylerex.master.ui.main.CommunicationActivity
import java.util.Locale

//fill text to relate language
class LanguageLabelObserver<T>(private val activity: CommunicationActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // Every table is keyed by toLanguageTag(), e.g. Locale("en", "US") gives "en-US"; an
        // unknown tag yields empty strings.
        val locale = t as Locale
        activity.viewModel.side = CommunicationActivity.Side.SOURCE
        // The title lookup has no empty fallback, so an unknown tag sets null text.
        activity.binding.sourceLabelView.text =
            LanguageNames.titles.value[locale.toLanguageTag()]
        activity.sourceHint = LanguageNames.hints.value[locale.toLanguageTag()] ?: ""
        activity.sourceLabel = LanguageNames.labels.value[locale.toLanguageTag()] ?: ""
        activity.sourceDetail = LanguageNames.details.value[locale.toLanguageTag()] ?: ""
        activity.sourceName = LanguageNames.names()[locale.toLanguageTag()] ?: ""
        activity.sourceTip = LanguageNames.tips.value[locale.toLanguageTag()] ?: ""
        activity.sourceExtra = LanguageNames.extras.value[locale.toLanguageTag()] ?: ""
        activity.sourceNote = LanguageNames.notes.value[locale.toLanguageTag()] ?: ""
    }
}
