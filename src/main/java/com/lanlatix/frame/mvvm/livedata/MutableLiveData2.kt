package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData handed out fresh per request, so each caller observes only its own result.
 */
open class MutableLiveData2<T> : MutableLiveData<T>()
