/*
 * Fills the activity's target-side texts for a newly chosen target locale, using the same maps and
 * language-tag keys as the source observer.
 */
package app.ui.communication.observers

import androidx.lifecycle.Observer
import app.strings.LanguageStrings
import com.cylerex.master.ui.main.CommunicationActivity
import java.util.Locale

class TargetLocaleObserver(val activity: CommunicationActivity) : Observer<Locale> {
    /**
     * Unlike the source observer, this one leaves the view model's role unchanged.
     */
    override fun onChanged(locale: Locale) {
        val binding = activity.binding
        binding.targetLanguageText.setText(LanguageStrings.languageNames[locale.toLanguageTag()])

        // Each field falls back to an empty string when its map has no entry for the tag.
        activity.targetHint = LanguageStrings.sourceHints[locale.toLanguageTag()] ?: ""
        activity.targetDescription = LanguageStrings.sourceDescriptions[locale.toLanguageTag()] ?: ""
        activity.targetTitle = LanguageStrings.targetHints[locale.toLanguageTag()] ?: ""
        activity.targetSubtitle = LanguageStrings.titles()[locale.toLanguageTag()] ?: ""
        activity.targetStatus = LanguageStrings.statusTexts[locale.toLanguageTag()] ?: ""
        activity.targetVoice = LanguageStrings.voiceTexts[locale.toLanguageTag()] ?: ""
        activity.targetResult = LanguageStrings.resultTexts[locale.toLanguageTag()] ?: ""
    }
}
