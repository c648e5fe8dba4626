package com.cylerex.master.ui.main

import app.core.master.ui.communication.dialog.LanguageDialog

object ModelFactory : () -> @JvmSuppressWildcards Any {
    override fun invoke(): Any {
        return LanguageDialog()
    }
}
