package com.lanlatix.alrivio.module.couple

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.module.store.data.RingInfo
import app.couple.CoupleAndFriendInfo
import app.couple.CoupleConfigInfo
import app.room.notify.RoomListener
import app.settings.Result2
import app.typed.TypedItem
import couple.CoupleRingViewModel
import couple.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.GuardActions
import couple.IntimacyViewModel

/**
 * Contract shared by CoupleModule and its fallback; each new member needs an entry in both.
 */
interface ICoupleService: ServiceProvider<ICoupleService> {
    fun clearCoupleState()
    fun clearCache()
    fun refreshCouple()
    suspend fun getCoupleInfo(uid: Long): Result2<CoupleAndFriendInfo>
    fun hasCouple(): Boolean

    /**
     * The uids of the self user's intimate friends.
     */
    fun intimacyFriendIds(): Set<Long>

    /**
     * Whether the self user's CP wall has been shown, so gifts sent from it need not lead to the
     * love house again.
     */
    fun isCpWallShown(): Boolean
    /**
     * Null when there is no couple.
     */
    fun getCurrentCoupleUid(): Long?

    fun getCoupleDetail(coupleId: Int): CoupleConfigInfo?

    fun handleCoupleEvent(l: RoomListener)

    /**
     * Pairs with handleCoupleEvent on the same RoomListener.
     */
    fun dispatchCoupleEvent(l: RoomListener)

    fun getIntimacyLabel(level: Int): String?

    fun getRingName(ringId: Int): String?
    fun buildIntimacyText(intimacyValue: Int, intimacyLevel: Int): String?

    suspend fun fetchIntimacyList(uids: List<Long>, type: Long): Result2<Any>
    /**
     * Blocking has no result; getBlockedUids reads the outcome.
     */
    fun blockIntimacy(uid: Long, blockType: IntimacyBlockType)

    suspend fun getBlockedUids(): Set<Long>

    /**
     * ringInfo may be null for sendRingProposal and proposeWithRing, but sendProposal requires
     * one.
     */
    fun sendRingProposal(ringInfo: RingInfo?, scene: InviteProposalScene)
    fun sendProposal(scene: InviteProposalScene, reject: Boolean, ringInfo: RingInfo, onSuccess : ((Boolean) -> Unit)?)
    fun proposeWithRing(ringInfo: RingInfo?, scene: InviteProposalScene)

    /**
     * Returns null when the item cannot be shown as a float view.
     */
    fun createFloatView(data: TypedItem): BaseFloatView?

    fun getCoupleViewModel(owner: ViewModelStoreOwner): CoupleViewModel?

    /**
     * The guard switch and guardian list of [owner]'s screen; null while the couple feature supplies none.
     */
    fun getGuardActions(owner: ViewModelStoreOwner): GuardActions? = null
    fun getCoupleRingViewModel(owner: ViewModelStoreOwner): CoupleRingViewModel?
    fun getIntimacyViewModel(owner: ViewModelStoreOwner): IntimacyViewModel?
}
