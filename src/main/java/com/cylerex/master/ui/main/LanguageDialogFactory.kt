/*
 * Function object that builds a fresh ChoiceLanguageFragment each time it is invoked.
 */
package com.cylerex.master.ui.main

import app.language.choice.ChoiceLanguageFragment

object LanguageDialogFactory : () -> ChoiceLanguageFragment {
    override fun invoke(): ChoiceLanguageFragment {
        return ChoiceLanguageFragment()
    }
}
