package app.strings

/**
 * The texts the screens show for each language the app lists, keyed by language tag ("en-US").
 */
object LanguageStrings {

    private class Texts(
        val name: String,
        val hint: String,
        val description: String,
        val targetHint: String,
        val title: String,
        val status: String,
        val voice: String,
        val result: String,
        val label: String,
        val inputHint: String
    )

    private val texts = linkedMapOf(
        "en-US" to Texts("English", "Tap the microphone and speak English", "Speak English", "Listening for English",
            "English", "Listening…", "Playing…", "Translated", "Translate", "Type English text"),
        "es-ES" to Texts("Español", "Toca el micrófono y habla en español", "Habla en español", "Escuchando español",
            "Español", "Escuchando…", "Reproduciendo…", "Traducido", "Traducir", "Escribe en español"),
        "fr-FR" to Texts("Français", "Touchez le micro et parlez français", "Parlez français", "Écoute du français",
            "Français", "Écoute…", "Lecture…", "Traduit", "Traduire", "Écrivez en français"),
        "zh-CN" to Texts("中文", "点击麦克风说中文", "说中文", "正在听中文",
            "中文", "正在听…", "正在播放…", "已翻译", "翻译", "输入中文")
    )

    val languageNames = texts.mapValues { it.value.name }

    val sourceHints = texts.mapValues { it.value.hint }

    val sourceDescriptions = texts.mapValues { it.value.description }

    val targetHints = texts.mapValues { it.value.targetHint }

    fun titles() = texts.mapValues { it.value.title }

    val statusTexts = texts.mapValues { it.value.status }

    val voiceTexts = texts.mapValues { it.value.voice }

    val resultTexts = texts.mapValues { it.value.result }

    val labels = lazy { texts.mapValues { it.value.label } }

    val hints = lazy { texts.mapValues { it.value.inputHint } }
}
