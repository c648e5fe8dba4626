package com.cylerex.translate.framework

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel(), LifecycleObserver {


    /**
     * The dark-mode flag. Created without a value, so observers get nothing until a value is set.
     */
    @JvmField
    var darkMode = MutableLiveData<Boolean>()
}
