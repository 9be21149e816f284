/*
 * Holds the gift panel's state as live data streams and passes work between the UI and the shared
 * giftManager. The view model registers itself as a GiftListener when built and unregisters in
 * onCleared, so manager callbacks arrive through the on…Notify methods and are re-posted on the
 * view model's coroutine scope. UI requests either call the manager directly or launch a closure
 * object on scope(). One-off requests return a fresh MutableLiveData2 that the launched work fills
 * later, while shared state is posted to fields exposed through getters. A few values (sending,
 * giftEffectClosed, selectedUidSet, currentPageType) are plain fields read synchronously and never
 * observed.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.data.VideoSize
import com.lanlatix.alrivio.gift.manager.giftManager
import com.lanlatix.alrivio.gift.stat.GiftBoardOperaStatEvent
import com.lanlatix.alrivio.room.RoomManager
import app.gift.SendGiftParam as ComboGift
import app.gift.NewerSendFirstGiftNotify as FirstGiftNotify
import app.gift.SendBackpackItemNotify as GiftExtra
import app.gift.LuckyGiftRewardRecord as GiftRecordItem
import app.gift.SendGiftNotify
import listener.GiftListener
import com.lanlatix.frame.download.task.TaskPriority
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger

/**
 * Implements GiftViewModel2 for the panel contract and GiftListener so giftManager can push
 * notifications into it.
 */
class GiftViewModel : BaseViewModel(), GiftViewModel2, GiftListener {
    private val sendGiftResult: EventLiveData<Resource<ComboGift>> = EventLiveDataImpl()
    /**
     * Typed as read-only LiveData so callers of the getters cannot set it; postLiveValue still
     * writes such fields, as with luckyRewardNotify.
     */
    private val giftList: LiveData<List<GiftInfo>> = MutableLiveData()
    private val pageGifts: EventLiveData<Pair<GiftPageType, List<GiftInfo>>> = EventLiveDataImpl()
    private val giftNotify: LiveData<SendGiftNotify?> = MutableLiveData()
    private val positionGift: EventLiveData<Pair<Int, GiftInfo>> = EventLiveDataImpl()
    private val selectedGift: EventLiveData<GiftInfo> = EventLiveDataImpl()
    private val firstSendNotify: LiveData<FirstGiftNotify?> = MutableLiveData()
    private val customGiftConfig: LiveData<CustomGiftConfig> = MutableLiveData()
    private val pageType: EventLiveData<GiftPageType> = EventLiveDataImpl()
    private val selectedUids: EventLiveData<Set<Long>> = EventLiveDataImpl()
    private val luckyRewardNotify: LiveData<LuckyGiftLotteryNotify?> = MutableLiveData()
    private val userPackage: EventLiveData<UserPackageInfo> = EventLiveDataImpl()
    private val backpackItemNotify: LiveData<GiftExtra> = MutableLiveData()
    private val giftCount: LiveData<Int> = MutableLiveData()
    private var dialogVisible: EventLiveData<Boolean> = EventLiveDataImpl()
    private var giftParam: EventLiveData<ComboGift> = EventLiveDataImpl()
    private var luckyGiftUid: LiveData<Long?> = MutableLiveData()
    /**
     * Read by isSending and written by setSending only; it is not posted anywhere, so observers
     * are not told when it changes.
     */
    private var sending = false
    private val giftSendResult: EventLiveData<GiftSendState> = EventLiveDataImpl()
    private val userIdLive: EventLiveData<Long> = EventLiveDataImpl()
    private val limitTimeGiftRemainTime: LiveData<Long> = MutableLiveData()
    /**
     * Returned by shouldSkipGiftEffect, so closing effects means later effect playback is skipped.
     */
    private var giftEffectClosed = false

    /**
     * Synchronous copy of the last selection, starting empty; selectUsers replaces it with a new
     * set rather than mutating it.
     */
    private var selectedUidSet: Set<Long> = HashSet()

    /**
     * Starts as NORMAL; getPageType reads this field directly instead of waiting for pageType
     * observers.
     */
    private var currentPageType: GiftPageType = GiftPageType.NORMAL

    /**
     * Registration happens once per instance; onCleared removes it again, so callbacks stop after
     * the view model is cleared.
     */
    init {
        giftManager.addListener(this)
    }

    fun getPageType() = currentPageType

    // 发送中状态
    override fun isSending(): Boolean = sending
    override fun setSending(value: Boolean) { sending = value }

    // 页面发送、弹窗显隐等状态livedata
    override fun getGiftParamLive(): EventLiveData<ComboGift> = giftParam
    override fun getLuckyGiftUidLive(): LiveData<Long?> = luckyGiftUid
    override fun getGiftSendResultLive(): EventLiveData<GiftSendState> = giftSendResult
    override fun getUserIdLive(): EventLiveData<Long> = userIdLive
    override fun getFirstSendNotifyLive(): LiveData<FirstGiftNotify?> = firstSendNotify
    override fun getCustomGiftConfigLive(): LiveData<CustomGiftConfig> = customGiftConfig
    override fun getPageTypeLive(): EventLiveData<GiftPageType> = pageType
    override fun getGiftNotifyLive(): LiveData<SendGiftNotify?> = giftNotify
    override fun getSelectedUidsLive(): EventLiveData<Set<Long>> = selectedUids
    override fun getLuckyRewardLive(): LiveData<LuckyGiftLotteryNotify?> = luckyRewardNotify
    override fun getSendGiftResultLive(): EventLiveData<Resource<ComboGift>> = sendGiftResult
    override fun getSelectedGiftLive(): EventLiveData<GiftInfo> = selectedGift
    override fun getDialogVisibleLive(): EventLiveData<Boolean> = dialogVisible
    override fun getPositionGiftLive(): EventLiveData<Pair<Int, GiftInfo>> = positionGift
    override fun getBackpackItemNotifyLive(): LiveData<GiftExtra> = backpackItemNotify

    // UI发射
    override fun sendGiftDialog(toUidSet: Set<Long>, info: GiftInfo?, count: Int, fromScene: Int) {
        // The manager call suspends inside the launched coroutine, so the caller returns at once
        // and the outcome only appears on giftSendResult.
        scope().launch {
            val liveData = getGiftSendResultLive()
            // toMutableSet gives the manager its own copy, so changes made to it do not reach the
            // caller's set.
            val status = giftManager.sendGiftDialog(toUidSet.toMutableSet(), info, count, fromScene)
            Logger.log("tag_gift_send", "sendGift, roomId:${RoomManager.getRoomId()}, toUidSet:$toUidSet, gift:$info, count:$count, fromScene:$fromScene", status)
            // GiftSendState carries the original inputs next to the status, so an observer can
            // tell which request the result belongs to.
            postLiveValue(liveData, GiftSendState(toUidSet, info, count, fromScene, status))
        }
    }

    override fun sendGift(param: ComboGift) {
        // All send logic is in the closure, which receives this view model to post its results.
        scope().launch(block = GiftViewModelSendGiftClosure(param, this))
    }

    /**
     * Each call gets its own MutableLiveData2, returned before the closure runs, so parallel
     * requests for different gifts never share a result stream.
     */
    override fun getGiftInfoEffectPath(giftInfo: GiftInfo): LiveData<Resource<String>> {
        val liveData = MutableLiveData2<Resource<String>>()
        scope().launch(block = GiftViewModelGetGiftInfoEffectPathClosure(giftInfo, this, liveData))
        return liveData
    }

    override fun setDialogVisible(visible: Boolean) {
        postLiveValue(getDialogVisibleLive(), visible)
    }

    override fun postPositionGift(position: Int, giftInfo: GiftInfo) {
        postLiveValue(getPositionGiftLive(), position to giftInfo)
    }

    override fun shouldSkipGiftEffect(): Boolean = giftEffectClosed

    override fun setGiftEffectClosed(closed: Boolean) {
        giftEffectClosed = closed
    }

    override fun getLimitTimeGiftRemainTime(): LiveData<Long> = limitTimeGiftRemainTime

    fun getPageGiftsLive(): EventLiveData<Pair<GiftPageType, List<GiftInfo>>> {
        return pageGifts
    }

    fun getGiftCountLive(): LiveData<Int> {
        return giftCount
    }

    fun renewalCustomGift(giftId: Long, renewTime: Long): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch(block = GiftViewModelRenewalCustomGiftClosure(giftId, renewTime, this, liveData))
        return liveData
    }

    fun getLuckyGiftRewardRecord(): LiveData<Resource<List<GiftRecordItem>>> {
        val liveData = MutableLiveData2<Resource<List<GiftRecordItem>>>()
        scope().launch {
            val record = giftManager.getLuckyGiftRewardRecord()
            postLiveValue(liveData, record)
        }
        return liveData
    }

    fun setPageType(type: GiftPageType) {
        currentPageType = type
        // The field is set before posting, so getPageType already returns the new type when
        // pageType observers run.
        postLiveValue(pageType, currentPageType)
    }

    override fun onSendGiftNotify(giftNotify: SendGiftNotify) {
        // The callback is re-posted on the view model's scope; this@GiftViewModel is needed
        // because the parameter giftNotify shadows the field of the same name.
        scope().launch {
            postLiveValue(this@GiftViewModel.giftNotify, giftNotify)
        }
    }

    fun postSendGift(param: ComboGift) {
        postLiveValue(giftParam, param)
    }



    override fun onLuckyGiftRewardNotify(notify: LuckyGiftLotteryNotify) {
        scope().launch {
            postLiveValue(luckyRewardNotify, notify)
        }
    }

    fun loadGifts(refresh: Boolean, type: GiftPageType?) {
        // Nothing is returned or posted here, and a null type is passed to the manager as is.
        giftManager.getGifts(refresh, type)
    }

    /**
     * Asks the manager for the custom gift config; it arrives through [getCustomGiftConfigLive].
     */
    fun loadCustomGiftConfig() {
        giftManager.getCustomGiftConfig()
    }

    /**
     * A limit-time gift's count-down reached another minute, [leftTime] ms before it ends: the
     * normal page's gifts are loaded again, so the page drops the limit-time gifts whose room
     * offer has ended meanwhile, and the time left goes to [getLimitTimeGiftRemainTime].
     */
    fun onLimitTimeGiftCountDownEnd(leftTime: Long) {
        postLiveValue(limitTimeGiftRemainTime, leftTime)
        loadGifts(false, GiftPageType.NORMAL)
    }

    /**
     * A gift was picked on a page: its effect is downloaded ahead of the send when it has one.
     */
    fun notifyGiftSelected(giftInfo: GiftInfo) {
        giftManager.downloadEffectIfNeeded(giftInfo)
    }

    fun getGiftListLive(): LiveData<List<GiftInfo>> {
        return giftList
    }

    fun getUserPackageLive(): EventLiveData<UserPackageInfo> {
        return userPackage
    }

    fun getNormalMp4GiftSize(path: String, maxWidth: Int, maxHeight: Int): LiveData<VideoSize> {
        val liveData = MutableLiveData2<VideoSize>()
        scope().launch {
            val videoSize = giftManager.getVideoSize(path, maxWidth, maxHeight)
            postLiveValue(liveData, videoSize)
        }
        return liveData
    }

    fun updateGift(giftInfo: GiftInfo) {
        // The single gift is wrapped in a list and handed over at LOW priority.
        scope().launch { giftManager.updateGifts(listOf(giftInfo), TaskPriority.LOW) }
    }

    // 按页签类型筛选礼物，未知类型时使用全部礼物
    override fun filterGifts(gifts: List<GiftInfo>, pageType: GiftPageType?) {
        // Starts as the full list, so a null type or any type without a branch keeps every gift.
        var current = gifts
        when (pageType) {
            // The NORMAL page merges three kinds; a gift that satisfies several predicates can
            // show on several pages. Example: five gifts of which two are flag gifts, page FLAG,
            // gives current with two gifts while gifts still holds five.
            GiftPageType.NORMAL -> current = gifts.filter { it.isNormalGift() || it.isLuckyGift() || it.isLimitTimeGift() }
            GiftPageType.FLAG -> current = gifts.filter { it.isFlagGift() }
            GiftPageType.VIP -> current = gifts.filter { it.isVipGift()}
            GiftPageType.EXCLUSIVE -> current = gifts.filter { it.isExclusiveGift() }
            GiftPageType.TRICK -> current = gifts.filter { it.isTrickGift() }
            else -> {}
        }
        // Both the full and the filtered list go to the closure along with the page type.
        scope().launch(block = GiftViewModelOnGiftsClosure(pageType, this, gifts, current))
    }

    override fun updateCustomGiftConfig(config: CustomGiftConfig) {
        scope().launch {
            postLiveValue(customGiftConfig, config)
        }
    }

    fun checkCustomGiftVideo(path: String): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch(block = GiftViewModelCheckCustomGiftVideoValidClosure(path, this, liveData))
        return liveData
    }

    override fun onNewerSendFirstGiftNotify(notify: FirstGiftNotify) {
        scope().launch {
            postLiveValue(firstSendNotify, notify)
        }
    }

    override fun onSendBackpackItemNotify(notify: GiftExtra) {
        scope().launch {
            postLiveValue(backpackItemNotify, notify)
        }
    }

    fun uploadCustomGift(
        name: String?,
        desc: String?,
        effectUrl: String,
        giftType: Int,
        giftId: Long?,
    ): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch(
            block = GiftViewModelUploadCustomGiftClosure(
                name,
                desc,
                effectUrl,
                this,
                liveData,
                giftType,
                giftId
            )
        )
        return liveData
    }

    override fun selectUsers(uidSet: Set<Long>) {
        // The LinkedHashSet keeps the caller's iteration order and is independent of later changes
        // to a mutable set the caller passed.
        this.selectedUidSet = LinkedHashSet<Long>().apply {
            addAll(uidSet)
        }
        // Observers receive the caller's set itself, not the copy kept in selectedUidSet.
        postLiveValue(selectedUids, uidSet)
        // Tracked on every call, even when the selection is unchanged.
        GiftBoardOperaStatEvent.trackBtnClick(GiftBoardOperaStatEvent.Btn.SELECT_USER)
    }

    fun getSelectedUidSet() = selectedUidSet

    fun postSelectedGift(item: GiftInfo, count: Int?) {
        postLiveValue(selectedGift, item)
        // A null count leaves giftCount at its previous value; only the selected gift is posted.
        if (count != null) {
            postLiveValue(giftCount, count)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration made in init.
        giftManager.removeListener(this)
    }

    override fun release() {
        // Unlike onCleared, this leaves the listener registered and only clears the manager.
        giftManager.clear()
    }

    fun sendBackpackItem(
        toUidSet: Set<Long>,
        userPackageInfo: UserPackageInfo,
        count: Int,
        giveGiftId: Int
    ): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch(
            block = GiftViewModelSendBackpackItemClosure(toUidSet.toMutableSet(), this, liveData, userPackageInfo, count, giveGiftId)
        )
        return liveData
    }

    fun buyUpdateCustomGift(giftId: Long): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch(block = GiftViewModelBuyUpdateCustomGiftNumClosure(giftId, this, liveData))
        return liveData
    }

    fun postUserPackage(user: UserPackageInfo) {
        postLiveValue(getUserPackageLive(), user)
    }

    fun postLuckyGiftUid(uid: Long) {
        // Posted as a non-null Long, although the stream's type also allows null.
        postLiveValue(luckyGiftUid, uid)
    }

    fun showGotoLoveHouseDialog(levelNotReach: Boolean, scene: Int) {
        // The dialog needs a FragmentActivity for its supportFragmentManager; if the current
        // activity is null or of another type, the method returns and nothing is shown.
        val topActivity = AppUtil.getCurrentActivity()
        if (topActivity !is FragmentActivity) return
        CpCommonDialog.Builder()
            .setTitle(ResourceUtils.getString(R.string.common_tips))
            .setText(ResourceUtils.getString(if (levelNotReach) R.string.common_cp_level_not_reach else R.string.common_be_couple_first))
            .setConfirmText(ResourceUtils.getString(R.string.common_invite))
            .setOnPositive(GiftViewModelShowGotoLoveHouseDialogClosure(scene, topActivity))
            .setCancel(true)
            .build()
            .show(topActivity.supportFragmentManager)
    }
}
