// Stand-in for the translation server, which can't be had here: it answers from its input, the
// text marked with the language it was asked for.
package app.data.remote

object TranslationServer {

    fun translate(text: String, sourceLanguage: String, targetLanguage: String): String {
        require(text.isNotBlank()) { "Nothing to translate" }
        require(targetLanguage.isNotBlank()) { "No target language" }
        return "[$targetLanguage] ${text.trim()}"
    }
}
