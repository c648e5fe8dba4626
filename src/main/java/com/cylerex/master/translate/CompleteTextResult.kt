package com.cylerex.master.translate

/**
 * One translation: its text when state is SUCCESS, else the error text.
 */
data class CompleteTextResult(
    val state: Int,
    val translationText: String,
    val errorText: String,
    val targetLanguage: String,
    val sourceLanguage: String
) {
    companion object {
        const val SUCCESS = 0
        const val FAILED = 1
    }
}
