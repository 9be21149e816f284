/*
 * Receives the ring picked from the ring list and pushes it into the activity: the ring is stored
 * first, then shown, and the confirm button colour is refreshed.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.alrivio.couple.ringlist.RingListLifecycleObserver
import com.lanlatix.alrivio.store.data.RingInfo

class InvitationCardActivityRingListLifecycleObserverClosure2x1(private val activity: InvitationCardActivity, registry: ActivityResultRegistry) :
    RingListLifecycleObserver(registry) {
    override fun onRingSelected(ringInfo: RingInfo) {
        activity.ringInfo = ringInfo
        activity.setupRingInfo(ringInfo)
        activity.updateConfirmColor()
    }
}
