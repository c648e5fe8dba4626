/*
 * Function object that returns a new, empty CompositeDisposable on every call.
 */
package com.cylerex.master.ui.main

import io.reactivex.disposables.CompositeDisposable

object DisposableProvider : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
