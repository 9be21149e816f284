package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.store.data.RingInfo
import couple.CoupleRingViewModel

/**
 * The ring the ring viewer's button chose, shared by the viewer and the page that opened it.
 */
class RingPreviewViewModel : BaseViewModel(), CoupleRingViewModel {
    override val ringInfo: TrackedLiveData<RingInfo> = TrackedLiveData()

    /** Same as [ringInfo]. */
    val ringSelectLive: LiveData<RingInfo>
        get() = ringInfo
}
