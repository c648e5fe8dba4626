/*
 * Saves language tags and reads them back as Locale values, falling back to a fixed tag when
 * nothing is saved under the key.
 */
package app.locale

import android.content.Context
import android.preference.PreferenceManager
import java.util.Locale

/**
 * The two languages in use, kept in the default preferences as language tags.
 */
object LocaleUtils {

    private const val SOURCE_KEY = "sourceLocaleKey"

    private const val TARGET_KEY = "targetLocaleKey"

    fun saveSourceLocale(context: Context, tag: String) {
        // apply() writes to disk in the background, but later reads in the same process already
        // see the new value.
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext).edit().putString(SOURCE_KEY, tag).apply()
    }

    fun getSourceLocale(context: Context): Locale = read(context, SOURCE_KEY, "en-US")

    fun getTargetLocale(context: Context): Locale = read(context, TARGET_KEY, "es-ES")

    /**
     * Example: with nothing saved under the source key, the default "en-US" becomes the Locale
     * en_US.
     */
    private fun read(context: Context, key: String, default: String): Locale =
        Locale.forLanguageTag(PreferenceManager.getDefaultSharedPreferences(context.applicationContext).getString(key, default)!!)
}
