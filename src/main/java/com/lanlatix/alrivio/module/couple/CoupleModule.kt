/*
 * Forwards every couple-feature call (couple state and cache, couple and intimacy lookups,
 * blocking, ring proposals, float views and screen view models) to the `service` held by the base
 * module, and returns the answer unchanged. createService supplies CoupleModuleEmptyService, so
 * callers may get null, false, an empty set or a Result2 Failure, and must handle each of them.
 * Only onStoreShow is implemented here rather than forwarded, and its body is empty. No state is
 * kept, so calls have no required order.
 */
package com.lanlatix.alrivio.module.couple

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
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
 * Facade for the dynamically loaded couple feature. Every call goes to service, so callers
 * behave the same whether or not the module is installed; with it absent, the empty service's
 * defaults apply.
 */
object CoupleModule : BaseDynamicModule<ICoupleService>(ICoupleService::class), ICoupleService {
    /**
     * Supplies the no-op implementation. Its answers (null, false, empty sets, Failure results)
     * are the values every caller of this facade has to be ready for.
     */
    override fun createService(): ICoupleService {
        return CoupleModuleEmptyService()
    }

    override val featureName: String
        get() = "couple"

    override fun clearCoupleState() {
        service.clearCoupleState()
    }

    override fun clearCache() {
        service.clearCache()
    }

    override fun refreshCouple() {
        service.refreshCouple()
    }

    /**
     * The love store was shown (its page reports this on each resume); the module keeps nothing of it.
     */
    fun onStoreShow() {}

    /**
     * Suspends until the service answers. With the empty service the result is a Failure carrying
     * AABModuleNotInitError rather than a thrown exception, so callers must check which Result2
     * case they got.
     */
    override suspend fun getCoupleInfo(uid: Long): Result2<CoupleAndFriendInfo> {
        return service.getCoupleInfo(uid)
    }

    override fun hasCouple(): Boolean {
        return service.hasCouple()
    }

    override fun intimacyFriendIds(): Set<Long> {
        return service.intimacyFriendIds()
    }

    override fun isCpWallShown(): Boolean {
        return service.isCpWallShown()
    }

    override fun handleCoupleEvent(l: RoomListener) {
        service.handleCoupleEvent(l)
    }

    override fun dispatchCoupleEvent(l: RoomListener) {
        service.dispatchCoupleEvent(l)
    }

    /**
     * Null means no current couple uid is known, which is also what the empty service always
     * answers.
     */
    override fun getCurrentCoupleUid(): Long? {
        return service.getCurrentCoupleUid()
    }

    override fun getCoupleDetail(coupleId: Int): CoupleConfigInfo? {
        return service.getCoupleDetail(coupleId)
    }

    override fun getIntimacyLabel(level: Int): String? {
        return service.getIntimacyLabel(level)
    }

    override fun getRingName(ringId: Int): String? {
        return service.getRingName(ringId)
    }

    override fun buildIntimacyText(intimacyValue: Int, intimacyLevel: Int): String? {
        return service.buildIntimacyText(intimacyValue, intimacyLevel)
    }

    override suspend fun fetchIntimacyList(uids: List<Long>, type: Long): Result2<Any> {
        return service.fetchIntimacyList(uids, type)
    }

    override fun blockIntimacy(uid: Long, blockType: IntimacyBlockType) {
        service.blockIntimacy(uid, blockType)
    }

    override suspend fun getBlockedUids(): Set<Long> {
        return service.getBlockedUids()
    }

    /**
     * The three proposal entry points differ only in their inputs. sendRingProposal and
     * proposeWithRing accept a null ring, while sendProposal needs a ring, a reject flag and an
     * optional callback that receives a Boolean. None of them returns a result to the caller.
     */
    override fun sendRingProposal(ringInfo: RingInfo?, scene: InviteProposalScene) {
        service.sendRingProposal(ringInfo, scene)
    }

    override fun sendProposal(scene: InviteProposalScene, reject: Boolean, ringInfo: RingInfo, onSuccess: ((Boolean) -> Unit)?) {
        service.sendProposal(scene, reject, ringInfo, onSuccess)
    }

    override fun proposeWithRing(ringInfo: RingInfo?, scene: InviteProposalScene) {
        service.proposeWithRing(ringInfo, scene)
    }

    /**
     * Null when the service builds no float view for data, as the empty service does for every
     * item.
     */
    override fun createFloatView(data: TypedItem): BaseFloatView? {
        return service.createFloatView(data)
    }

    /**
     * The view model getters return null when the service offers none, so callers must null-check
     * before observing.
     */
    override fun getCoupleViewModel(owner: ViewModelStoreOwner): CoupleViewModel? {
        return service.getCoupleViewModel(owner)
    }

    /**
     * The expression body takes GuardActions? from the service. The empty service does not
     * override this method, so it falls back to the interface default of null.
     */
    override fun getGuardActions(owner: ViewModelStoreOwner) = service.getGuardActions(owner)

    override fun getCoupleRingViewModel(owner: ViewModelStoreOwner): CoupleRingViewModel? {
        return service.getCoupleRingViewModel(owner)
    }

    override fun getIntimacyViewModel(owner: ViewModelStoreOwner): IntimacyViewModel? {
        return service.getIntimacyViewModel(owner)
    }
}
