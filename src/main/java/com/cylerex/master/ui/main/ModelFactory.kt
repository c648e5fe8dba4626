package com.cylerex.master.ui.main

import app.language.choice.ChoiceLanguageFragment

object ModelFactory : () -> @JvmSuppressWildcards Any {
    override fun invoke(): Any {
        return ChoiceLanguageFragment()
    }
}
