/*
 * Exposes a couple's ring details as tracked live data for observers.
 */
package couple

import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.alrivio.module.store.data.RingInfo

interface CoupleRingViewModel {
    val ringInfo: TrackedLiveData<RingInfo>

}
