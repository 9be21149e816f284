/*
 * Implements every couple-service call as a harmless default, so the couple feature can be
 * referenced without the module. Commands do nothing, and queries answer false, null or an empty
 * set. getCoupleInfo and fetchIntimacyList return a Failure wrapping AABModuleNotInitError. No
 * state is kept, so calls may come in any order and repeat freely. getGuardActions is not
 * overridden here, so the interface default of null applies.
 */
package com.lanlatix.alrivio.module.couple

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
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
import couple.IntimacyViewModel

/**
 * 空实现
 */
class CoupleModuleEmptyService : ICoupleService {
    /**
     * Returns null, so there is no further service behind this object to forward to.
     */
    override val service: ICoupleService?
        get() = null

    override fun clearCoupleState() {
    }

    override fun clearCache() {
    }

    override fun refreshCouple() {
    }

    /**
     * Returning a Failure instead of throwing lets callers handle an absent module through the
     * ordinary Result2 failure case.
     */
    override suspend fun getCoupleInfo(uid: Long): Result2<CoupleAndFriendInfo> {
        return Result2.Failure(AABModuleNotInitError())
    }

    override fun hasCouple(): Boolean {
        return false
    }

    override fun intimacyFriendIds(): Set<Long> {
        return emptySet()
    }

    override fun isCpWallShown(): Boolean {
        return false
    }

    override fun handleCoupleEvent(l: RoomListener) {
    }

    override fun dispatchCoupleEvent(l: RoomListener) {
    }

    override fun getCurrentCoupleUid(): Long? {
        return null
    }

    override fun getCoupleDetail(coupleId: Int): CoupleConfigInfo? {
        return null
    }

    override fun getIntimacyLabel(level: Int): String? {
        return null
    }

    override fun getRingName(ringId: Int): String? {
        return null
    }

    override fun buildIntimacyText(intimacyValue: Int, intimacyLevel: Int): String? {
        return null
    }

    override suspend fun fetchIntimacyList(uids: List<Long>, type: Long): Result2<Any> {
        return Result2.Failure(AABModuleNotInitError())
    }

    override fun blockIntimacy(uid: Long, blockType: IntimacyBlockType) {
    }

    /**
     * The empty set means no uid is treated as blocked.
     */
    override suspend fun getBlockedUids(): Set<Long> {
        return setOf()
    }

    override fun sendRingProposal(ringInfo: RingInfo?, scene: InviteProposalScene) {

    }

    /**
     * onSuccess is never invoked here, so a caller waiting on it gets no callback at all.
     */
    override fun sendProposal(
        scene: InviteProposalScene,
        reject: Boolean,
        ringInfo: RingInfo,
        onSuccess: ((Boolean) -> Unit)?
    ) {

    }

    override fun proposeWithRing(ringInfo: RingInfo?, scene: InviteProposalScene) {

    }

    override fun createFloatView(data: TypedItem): BaseFloatView? = null

    override fun getCoupleViewModel(owner: ViewModelStoreOwner): CoupleViewModel? = null

    override fun getCoupleRingViewModel(owner: ViewModelStoreOwner): CoupleRingViewModel? = null

    override fun getIntimacyViewModel(owner: ViewModelStoreOwner): IntimacyViewModel? = null
}
