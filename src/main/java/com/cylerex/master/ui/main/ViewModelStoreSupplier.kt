package com.cylerex.master.ui.main

import androidx.activity.ComponentActivity

/**
 * Gives the same activity viewModelStore as ViewModelStoreProducer, read at each call.
 */
class ViewModelStoreSupplier(private val activity: ComponentActivity) :
    () -> @JvmSuppressWildcards Any {
    override fun invoke(): Any {
        return activity.viewModelStore
    }
}
