/*
 * Hands out the given activity's own ViewModelStore whenever invoked, scoping view models to that
 * activity.
 */
package com.cylerex.master.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
