package com.cylerex.translate.framework

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel(), LifecycleObserver {


    /**
     * Created without a value, so observers get nothing until a value is set.
     */
    var flagLiveData = MutableLiveData<Boolean>()
}
