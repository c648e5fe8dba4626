/*
 * Fills the activity's source-side texts for a newly chosen source locale and marks the view
 * model's role as SOURCE.
 */
package app.ui.communication.observers

import androidx.lifecycle.Observer
import app.strings.LanguageStrings
import com.cylerex.master.ui.main.CommunicationActivity
import java.util.Locale

class SourceLocaleObserver(val activity: CommunicationActivity) : Observer<Locale> {
    override fun onChanged(locale: Locale) {
        activity.viewModel.role = CommunicationActivity.LanguageRole.SOURCE

        val binding = activity.binding
        // Every lookup uses locale.toLanguageTag() as its key, so a locale parsed from zh-CN looks
        // up zh-CN. Missing strings become empty, except the language name, which is passed on as
        // looked up.
        binding.sourceLanguageText.setText(LanguageStrings.languageNames[locale.toLanguageTag()])

        activity.sourceHint = LanguageStrings.sourceHints[locale.toLanguageTag()] ?: ""
        activity.sourceDescription = LanguageStrings.sourceDescriptions[locale.toLanguageTag()] ?: ""
        activity.sourceTitle = LanguageStrings.targetHints[locale.toLanguageTag()] ?: ""
        activity.sourceSubtitle = LanguageStrings.titles()[locale.toLanguageTag()] ?: ""
        activity.sourceStatus = LanguageStrings.statusTexts[locale.toLanguageTag()] ?: ""
        activity.sourceVoice = LanguageStrings.voiceTexts[locale.toLanguageTag()] ?: ""
        activity.sourceResult = LanguageStrings.resultTexts[locale.toLanguageTag()] ?: ""
    }
}
