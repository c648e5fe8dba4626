/*
 * Forces the language list to rebind all rows, and does nothing when no adapter is set.
 */
package app.language.choice

class NotifyAdapterAction(private val instance: ChoiceLanguageListFragment) {
    /**
     * This must run on the main thread, so callers switch to Dispatchers.Main before calling it.
     */
    operator fun invoke() {
        instance.binding.rvLanguage
            .adapter
            ?.notifyDataSetChanged()
    }
}
