/*
 * Observes ring picks from the ring list and passes each chosen ring to the activity: it stores
 * the ring, refreshes the preview with it, then recomputes the confirm button colour.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.alrivio.couple.ringlist.RingListLifecycleObserver
import com.lanlatix.alrivio.store.data.RingInfo

/**
 * 当用户从指环列表中选择一个指环时的回调。
 *
 * 更新 Activity 的 [com.lanlatix.alrivio.couple.activity.InvitationCardCpPartyActivity.ringInfo]，
 * 调用 [com.lanlatix.alrivio.couple.activity.InvitationCardCpPartyActivity.refreshRingInfo]
 * 并刷新确认按钮颜色。
 *
 * @see RingListLifecycleObserver.onRingSelected
 */
class InvitationCardCpPartyActivityRingListLifecycleObserverClosure2x1(
    private val activity: InvitationCardCpPartyActivity,
    registry: ActivityResultRegistry
) : RingListLifecycleObserver(registry) {

    override fun onRingSelected(ringInfo: RingInfo) {
        // This is assigned first, so any of the following refresh calls that read
        // activity.ringInfo see the new selection.
        activity.ringInfo = ringInfo
        activity.refreshRingPreview(ringInfo)
        activity.refreshConfirmButtonColor()
    }
}
