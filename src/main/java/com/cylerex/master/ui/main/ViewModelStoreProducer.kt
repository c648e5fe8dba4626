package com.cylerex.master.ui.main

import androidx.activity.ComponentActivity

/**
 * The store is read from the activity at each call, not captured at construction.
 */
class ViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> @JvmSuppressWildcards Any {
    override fun invoke(): Any {
        return activity.viewModelStore
    }


}
