/*
 * Coordinates couple and friend relationships: it calls the couple HTTP service, caches the
 * current couple uid and all intimacy uids, and turns server push notifications into queued
 * dialogs and floating banners. Nine protocol listeners are registered once in init; their
 * handlers either update the cache and tell CoupleListener instances on the UI dispatcher, or add
 * items to one of two queues. The notice queue is drained one dialog at a time:
 * showNextCoupleNoticeDialog sets noticeShowing, and a click handler or a missing activity clears
 * it before the next poll, while each activity resume retries the drain. Online notifications use
 * a separate queue guarded by onlineNoticeShowing. Network work runs in this object's own scope on
 * the work dispatcher, and results are handed to the UI dispatcher for toasts and dialogs.
 */
package com.lanlatix.alrivio.couple.manager

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.CoupleListener
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.util.ActivityLifecycleListener as ActivityLifecycleHook
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.couple.adapter.InviteTypeItemBinder
import com.lanlatix.alrivio.couple.data.CoupleHangingStatus
import com.lanlatix.alrivio.couple.data.CoupleLevelUpNotify
import com.lanlatix.alrivio.couple.data.CoupleNotifyType
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.couple.data.IntimacyStatus
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.couple.view.CoupleFloatData
import com.lanlatix.alrivio.couple.view.CoupleOnlineFloatView
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Resource
import app.settings.Result2.Failure
import app.settings.Result2.Success
import app.settings.lazyUnsafe as lazyFactory
import databinding.SearchUserInfoBinding
import decoration.SpaceItemDecoration2
import errors.mapError
import listener.ListenerSet
import floatview.FloatViewFactory
import http.CoupleService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.couple.CoupleUserInfo as CoupleInfo
import model.CoupleLevelConfig
import app.couple.GetIntimacyInfoRes as CoupleListResult
import model.CoupleStatusRequest
import coupledata.WeddingStartNotify as CoupleWeddingStartNotify
import app.couple.CoupleAndFriendInfo as CpAndFriendInfo
import app.couple.CpProposalImReq as CpProposalRequest
import app.couple.CpUsingRingReq as CpRingUpdateRequest
import app.couple.UpdateWeddingTimeReq as CpWeddingTimeRequest
import coupledata.CpNotify
import model.GuardianListItem
import model.GuardianListRequest
import app.couple.CoupleReleasedNotify as IntimacyDissolveNotify
import model.IntimacyDissolveRequest
import app.couple.CoupleInviteNotify as IntimacyInviteNotify
import model.IntimacyInviteRequest
import coupledata.IntimacyNotify
import model.IntimacyNotifyRequest
import app.couple.CoupleOnlineNotify as IntimacyOnlineNotify
import coupledata.InviteTypeItem
import model.LevelRes
import app.couple.ProposalReq as ProposalInviteRequest
import app.couple.ReplyProposalReq as ProposalReplyRequest
import module.AppModule
import coupleutil.CoupleTypeText
import app.socket.Response as ApiResponse
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Acts as its own coroutine scope; with a SupervisorJob, one launched job that fails does not
 * cancel the others or the scope, so later notifications and requests still run.
 */
class CoupleManager : CoupleManagerApi,
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.getWorkDispatcher()) {

    /**
     * The notice dialog currently on screen, set by showBreakupNotice and showInviteNotice so code
     * outside those methods can reach the open dialog.
     */
    internal var dialogFragment: BaseDialogFragment? = null

    /**
     * Item last polled from noticeQueue; it is set to null when the queue turns out to be empty.
     */
    private var currentNotice: CoupleNotifyItem? = null

    /**
     * Uid of the one partner of type Couple, or null. Only this class writes it, through
     * getIntimacyInfo, onIntimacyAdded, onIntimacyDissolved and clearCouple.
     */
    override var coupleUid: Long? = null
        private set

    /**
     * Online banners waiting to be shown; a concurrent queue because producers are network
     * callbacks while consumers run on other threads.
     */
    private var onlineNotifyQueue: ConcurrentLinkedQueue<IntimacyOnlineNotify> = ConcurrentLinkedQueue()
    /**
     * Invite, break-up, proposal and party notices waiting for a dialog;
     * showNextCoupleNoticeDialog polls exactly one per cycle.
     */
    private var noticeQueue: ConcurrentLinkedQueue<CoupleNotifyItem> = ConcurrentLinkedQueue()

    /**
     * Level number to config. Filled with levels 1 to 12 at construction and overwritten per level
     * by pullCoupleConfigs.
     */
    internal val levelConfigs = HashMap<Int, CoupleLevelConfig>()

    internal val coupleListeners = ListenerSet<CoupleListener>()

    /**
     * Created on first use, so no service is built until a request or config pull needs it.
     */
    internal val coupleHttpService: CoupleService by lazy(CoupleManagerCoupleHttpServiceClosure2)

    /**
     * True while a notice dialog owns the screen; every path that ends a notice must set it back
     * to false, or the notice queue stops draining.
     */
    internal var noticeShowing = AtomicBoolean(false)
    /**
     * Blocks a second accept or reject request while one is in flight, so repeated taps on the
     * invite dialog send a single request.
     */
    internal var hangingProcessing = AtomicBoolean(false)
    /**
     * True while an online banner is being shown; plays for onlineNotifyQueue the role
     * noticeShowing plays for noticeQueue.
     */
    internal var onlineNoticeShowing = AtomicBoolean(false)

    internal val floatViewFactory: FloatViewFactory by lazyFactory(CoupleManagerFloatViewFactoryClosure2)

    /**
     * Uids of everyone in a confirmed relationship with the current user, couple included.
     * Copy-on-write lets readers iterate while notifications add or remove entries.
     */
    private val intimacyUids = CopyOnWriteArraySet<Long>()

    /**
     * Invite push: turns the payload into a queued Invite notice via handleInviteNotify.
     */
    private val inviteNotifyListener = object : ProtocolNotify<IntimacyInviteNotify> {
        override val uri: String = "INTIMACY_INVITE_NOTIFY"

        override fun handle(data: IntimacyInviteNotify) {
            handleInviteNotify(data)
        }

        override fun shouldHandle(data: IntimacyInviteNotify): Boolean {
            return data != null
        }
    }

    /**
     * Dissolve push: drops the partner from the cache and queues a BreakUp notice.
     */
    private val dissolveNotifyListener = object : ProtocolNotify<IntimacyDissolveNotify> {
        override val uri: String = "INTIMACY_DISSOLVE_NOTIFY"

        override fun handle(data: IntimacyDissolveNotify) {
            handleBreakUp(data)
        }

        override fun shouldHandle(data: IntimacyDissolveNotify): Boolean {
            return data != null
        }
    }

    /**
     * Online push: queues a floating banner rather than a dialog.
     */
    private val onlineNotifyListener = object : ProtocolNotify<IntimacyOnlineNotify> {
        override val uri: String = "INTIMACY_ONLINE_NOTIFY"

        override fun handle(data: IntimacyOnlineNotify) {
            handleCoupleOnlineNotify(data)
        }

        override fun shouldHandle(data: IntimacyOnlineNotify): Boolean {
            return data != null
        }
    }

    /**
     * On-mic push is handed to a coroutine in this scope, so the network callback returns at once.
     */
    private val coupleOnMicNotify = object : ProtocolNotify<IntimacyNotify> {
        override val uri: String = "INTIMACY_ONMIC_NOTIFY"

        override fun handle(data: IntimacyNotify) {
            launch(block = CoupleManagerCoupleOnMicNotifyOnNotifyClosure1x1(this@CoupleManager, data))
        }

        override fun shouldHandle(data: IntimacyNotify): Boolean {
            return data != null
        }
    }

    /**
     * Proposal push ignores its payload; showCoupleProposeDialog refetches confirmed couples from
     * the server and queues notices from that answer.
     */
    private val proposalNotifyListener = object : ProtocolNotify<Any> {
        override val uri: String = "URI_CP_PROPOSAL_NOTIFY"

        override fun handle(data: Any) {
            showCoupleProposeDialog()
        }

        override fun shouldHandle(data: Any): Boolean {
            return true
        }
    }

    /**
     * Party-proposal push also ignores its payload and refetches, queuing CpParty notices instead
     * of Proposed ones.
     */
    private val partyProposalNotifyListener = object : ProtocolNotify<Any> {
        override val uri: String = "URI_CP_PARTY_PROPOSAL_NOTIFY"

        override fun handle(data: Any) {
            showCpPartyProposeDialog()
        }

        override fun shouldHandle(data: Any): Boolean {
            return true
        }
    }

    /**
     * Wedding-start push is processed in a coroutine on the work dispatcher.
     */
    private val coupleWeddingStartNotify = object : ProtocolNotify<CoupleWeddingStartNotify> {
        override val uri: String = "START_CP_WEEDING_NOTIFY"

        override fun handle(data: CoupleWeddingStartNotify) {
            launch(block = CoupleManagerCoupleWeddingStartNotifyOnNotifyClosure1x1(this@CoupleManager, data))
        }

        override fun shouldHandle(data: CoupleWeddingStartNotify): Boolean {
            return data != null
        }
    }

    private val goodsSendNotifyListener = object : ProtocolNotify<CpNotify> {
        override val uri: String = "PERSONAL_GOODS_SEND_NOTIFY"

        override fun handle(data: CpNotify) {
            handleSendBackpackItemNotify(data)
        }

        override fun shouldHandle(data: CpNotify): Boolean {
            return data != null
        }
    }

    /**
     * Level-up push first calls AppModule.onCoupleLevelUp, then schedules the UI work.
     */
    private val levelUpNotifyListener = object : ProtocolNotify<CoupleLevelUpNotify> {
        override val uri: String = "CP_LEVEL_UP_NOTIFY"

        override fun handle(data: CoupleLevelUpNotify) {
            AppModule.onCoupleLevelUp()
            handleCoupleLevelUpNotify(data)
        }

        override fun shouldHandle(data: CoupleLevelUpNotify): Boolean {
            return data != null
        }
    }

    /**
     * Created lazily but forced during init, where it is registered with AppUtil.
     */
    val activityLifecycleCallback: LifecycleCallback by lazy { LifecycleCallback() }

    /**
     * Builds the default level table before any listener is registered, so getLevelConfig answers
     * for levels 1 to 12 from construction on.
     */
    init {
        initLevelConfigs()
        App.instance.networkService.registerNotify(inviteNotifyListener)
        App.instance.networkService.registerNotify(dissolveNotifyListener)
        App.instance.networkService.registerNotify(onlineNotifyListener)
        App.instance.networkService.registerNotify(coupleOnMicNotify)
        App.instance.networkService.registerNotify(proposalNotifyListener)
        App.instance.networkService.registerNotify(partyProposalNotifyListener)
        App.instance.networkService.registerNotify(coupleWeddingStartNotify)
        App.instance.networkService.registerNotify(goodsSendNotifyListener)
        App.instance.networkService.registerNotify(levelUpNotifyListener)
        AppUtil.registerActivityLifecycleCallback(activityLifecycleCallback)
    }

    /**
     * Each resume of any activity retries the notice queue, so notices that arrived while no
     * FragmentActivity was available, or while canShowNotice was false, get shown later.
     */
    inner class LifecycleCallback : ActivityLifecycleHook {
        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            showNextCoupleNoticeDialog()
        }
    }

    override fun getCpDesc(level: Int, type: Int): String {
        return CoupleTypeText.getCpDesc(level, type)
    }

    override fun getCpName(level: Int): String {
        return CoupleTypeText.getCpName(level)
    }

    override fun getIntimacyTitle(type: Int): String {
        return CoupleTypeText.getIntimacyTitle(type)
    }

    /**
     * Listeners are told on the UI dispatcher about added or dissolved intimacies, on-mic events
     * and sent backpack items.
     */
    override fun registerIntimacyListener(l: CoupleListener) {
        coupleListeners.add(l)
    }

    override fun unregisterIntimacyListener(l: CoupleListener) {
        coupleListeners.remove(l)
    }

    /**
     * Returns the live set itself, not a snapshot, so a caller sees later additions and removals.
     */
    override fun getIntimacyUids(): Set<Long> {
        return intimacyUids
    }

    /**
     * Fills levels 1 through 12 (the range end 13 is exclusive) from the LevelRes tables at index
     * level minus 1; each table must hold at least 12 entries or this throws during construction.
     * Every URL is urlPrefix joined with the table entry.
     */
    fun initLevelConfigs() {
        for (level in 1 until 13) {
            val index = level - 1
            levelConfigs[level] = CoupleLevelConfig(
                level = level,
                iconUrl = LevelRes.urlPrefix + LevelRes.icons[index],
                bgUrl = "${LevelRes.urlPrefix}${LevelRes.bgs[index]}",
                frameUrl = "${LevelRes.urlPrefix}${LevelRes.frames[index]}",
                micUrl = "${LevelRes.urlPrefix}${LevelRes.mics[index]}",
                cardUrl = "${LevelRes.urlPrefix}${LevelRes.cards[index]}",
                effectUrl = "${LevelRes.urlPrefix}${LevelRes.effects[index]}",
                startColor = LevelRes.startColors[index],
                endColor = LevelRes.endColors[index],
                textColor = LevelRes.textColors[index]
            )
        }
    }

    /**
     * Replaces each level's config with the server's copy but then puts back the local colors, so
     * the server decides URLs and other fields while colors always come from LevelRes. For level 3
     * the colors come from index 2; for a level beyond the tables, getOrNull leaves the color
     * null. On failure the local table stays as it was.
     */
    override fun pullCoupleConfigs() {
        launch {
            when (val result = coupleHttpService.getCoupleConfigs()) {
                is Success -> {
                    result.data.data?.forEach {
                        levelConfigs[it.value.level] = it.value
                        levelConfigs[it.value.level]?.startColor =
                            LevelRes.startColors.getOrNull(it.value.level - 1)
                        levelConfigs[it.value.level]?.endColor =
                            LevelRes.endColors.getOrNull(it.value.level - 1)
                        levelConfigs[it.value.level]?.textColor =
                            LevelRes.textColors.getOrNull(it.value.level - 1)
                    }
                }

                is Failure -> {

                }
            }
        }
    }

    /**
     * Looks up a level exactly. When that level is absent and above 12 it falls back to level 12,
     * so level 15 gets the level-12 config; level 0 or a negative level gives null.
     */
    override fun getLevelConfig(currentLevel: Int): CoupleLevelConfig? {
        var levelConfig: CoupleLevelConfig? = levelConfigs[currentLevel]
        if (levelConfig == null) {
            // Levels above the top one share the top level's config
            if (currentLevel > 12) {
                levelConfig = levelConfigs[12]
            }
        }
        return levelConfig
    }

    /**
     * Catch-up after being offline: two requests run one after the other in the same coroutine.
     * Unconfirmed intimacies become Invite notices, couples first and then friends, and the queue
     * is drained once; after that, confirmed couples in the Proposed love-house state whose
     * proposal came from someone else become Proposed notices, and the queue is drained again.
     */
    override fun pullOfflineInvite() {
        launch {
            when (val result = getIntimacyInfo(
                ProfileManager.getMyUid(),
                intimacyStatus = IntimacyStatus.UnConfirm.status
            )) {
                is Success -> {
                    result.data.data?.couples?.forEach { item ->
                        enqueueNotice(CoupleNotifyItem(CoupleNotifyType.Invite, CoupleType.Couple, item))
                    }
                    result.data.data?.friends?.forEach { item ->
                        enqueueNotice(CoupleNotifyItem(CoupleNotifyType.Invite, CoupleType.Friend, item))
                    }
                    showNextCoupleNoticeDialog()
                }

                is Failure -> {}
            }
            when (val result = getIntimacyInfo(
                ProfileManager.getMyUid(),
                intimacyStatus = IntimacyStatus.Confirmed.status
            )) {
                is Success -> {
                    // The proposalUid check keeps the user from being asked to answer a proposal
                    // they sent themselves.
                    result.data.data?.couples?.forEach { item ->
                        if (item.getLoveHouseStatus() == LoveHouseType.Proposed.status && item.proposalUid != ProfileManager.getMyUid()) {
                            enqueueNotice(CoupleNotifyItem(CoupleNotifyType.Proposed, CoupleType.Couple, item))
                        }
                    }
                    showNextCoupleNoticeDialog()
                }

                is Failure -> {}
            }
        }
    }

    /**
     * Fire-and-forget: the result is dropped, but because getCpAndFriends loads my confirmed
     * intimacies, the call still refreshes coupleUid and intimacyUids as a side effect.
     */
    override fun getMyCpAndFriends() {
        launch {
            val myUid = ProfileManager.getMyUid()
            getCpAndFriends(myUid)
        }
    }

    /**
     * This method and the other request wrappers below return Success as it is and run each
     * Failure's error through mapError, so callers get errors in one shape.
     */
    override suspend fun inviteIntimacy(intimacyInviteRequest: IntimacyInviteRequest): Resource<ApiResponse<Any>> {
        val resource = coupleHttpService.inviteIntimacy(intimacyInviteRequest)
        return when (resource) {
            is Success -> {
                resource
            }

            is Failure -> {
                Failure(mapError(resource.error))
            }
        }
    }

    override suspend fun inviteProposal(proposalInviteRequest: ProposalInviteRequest): Resource<ApiResponse<Any>> {
        val resource = coupleHttpService.inviteProposal(proposalInviteRequest)
        return when (resource) {
            is Success -> {
                resource
            }

            is Failure -> {
                Failure(mapError(resource.error))
            }
        }
    }

    override suspend fun replyProposal(proposalReplyRequest: ProposalReplyRequest): Resource<ApiResponse<Any>> {
        val resource = coupleHttpService.replyProposal(proposalReplyRequest)
        return when (resource) {
            is Success -> {
                resource
            }

            is Failure -> {
                Failure(mapError(resource.error))
            }
        }
    }

    override suspend fun cpProposalIm(cpProposalRequest: CpProposalRequest): Resource<ApiResponse<Any>> {
        val resource = coupleHttpService.cpProposalIm(cpProposalRequest)
        return when (resource) {
            is Success -> {
                resource
            }

            is Failure -> {
                Failure(mapError(resource.error))
            }
        }
    }

    override suspend fun updateCpWeddingTime(cpWeddingTimeRequest: CpWeddingTimeRequest): Resource<ApiResponse<Any>> {
        val resource = coupleHttpService.updateCpWeddingTime(cpWeddingTimeRequest)
        return when (resource) {
            is Success -> {
                resource
            }

            is Failure -> {
                Failure(mapError(resource.error))
            }
        }
    }

    override suspend fun updateCpUsingRing(cpRingUpdateRequest: CpRingUpdateRequest): Resource<ApiResponse<Any>> {
        val resource = coupleHttpService.updateCpUsingRing(cpRingUpdateRequest)
        return when (resource) {
            is Success -> {
                resource
            }

            is Failure -> {
                Failure(mapError(resource.error))
            }
        }
    }

    /**
     * When the query is for my own uid with status Confirmed, a successful answer also rebuilds
     * the cache. If intimacy is null or no couple came back, coupleUid and intimacyUids are first
     * cleared; then the first couple, if any, becomes coupleUid and joins the set, and every
     * friend uid is added. For example, a call with intimacy null that returns couple A and
     * friends B and C leaves coupleUid equal to A and the set holding exactly A, B and C.
     */
    override suspend fun getIntimacyInfo(
        uid: Long,
        intimacy: Int?,
        intimacyStatus: Int
    ): Resource<ApiResponse<CoupleListResult>> {
        val result = coupleHttpService.getIntimacyInfo(uid, intimacy, intimacyStatus)
        if (result is Success) {
            // Loading my confirmed intimacies refreshes the cached couple and friend uids
            if (uid == ProfileManager.getMyUid() && intimacyStatus == IntimacyStatus.Confirmed.status) {
                val couple = result.data.data
                val couples = couple?.couples?.firstOrNull()
                val otherIntimacys = couple?.friends ?: emptyList()
                if (intimacy == null || couples == null) {
                    coupleUid = null
                    intimacyUids.clear()
                }
                couples?.let {
                    coupleUid = it.uid
                    intimacyUids.add(it.uid)
                }
                otherIntimacys.forEach { other ->
                    intimacyUids.add(other.uid)
                }
            }
        }
        return coupleHttpService.getIntimacyInfo(uid, intimacy, intimacyStatus)
    }

    /**
     * Converts the confirmed-intimacy answer into one CpAndFriendInfo: the first couple or null,
     * the friend list or an empty list, and the unlocked friend position count. A Success with no
     * data body becomes Failure(CommonDataNullError); a Failure is passed through.
     */
    override suspend fun getCpAndFriends(uid: Long): Resource<CpAndFriendInfo> {
        val cpAndFriendResource = coupleManager.getIntimacyInfo(uid, intimacyStatus = IntimacyStatus.Confirmed.status)
        return when (cpAndFriendResource) {
            is Success -> {
                val couples = cpAndFriendResource.data.data
                if (couples != null) {
                    val couple = couples.couples?.getOrNull(0)
                    val friends = couples.friends
                    val data = CpAndFriendInfo(couple, friends ?: emptyList(), couples.friendPosition)
                    Success(data)
                } else {
                    Failure(CommonDataNullError())
                }
            }

            is Failure -> {
                cpAndFriendResource
            }
        }
    }

    /**
     * Unlike the wrappers around it, this returns the service result directly, without mapError.
     */
    override suspend fun queryCoupleStatus(
        uids: List<Long>,
        type: Long
    ): Resource<Any> {
        return coupleHttpService.queryCoupleStatus(CoupleStatusRequest(uids, type))
    }

    override suspend fun getGuardianList(data: GuardianListRequest): Resource<ApiResponse<GuardianListItem>> {
        val result = coupleHttpService.getGuardianList(data)
        return when (result) {
            is Success -> {
                result
            }

            is Failure -> {
                Failure(mapError(result.error))
            }
        }
    }

    override suspend fun unlockFriendPosition(): Resource<ApiResponse<Any>> {
        val result = coupleHttpService.unlockFriendPosition()
        return when (result) {
            is Success -> {
                result
            }

            is Failure -> {
                Failure(mapError(result.error))
            }
        }
    }

    /**
     * The coupleUid parameter shadows the property and names the other user; only on success is
     * that uid dropped from the cache and listeners told, using the request's type.
     */
    override suspend fun dissolveIntimacy(
        data: IntimacyDissolveRequest,
        coupleUid: Long
    ): Resource<ApiResponse<Any>> {
        val result = coupleHttpService.dissolveIntimacy(data)
        return when (result) {
            is Success -> {
                onIntimacyDissolved(coupleUid, data.type)
                result
            }

            is Failure -> {
                Failure(mapError(result.error))
            }
        }
    }

    /**
     * Only an accepted invite changes local state: the other uid joins the cache, and becomes
     * coupleUid when the type is Couple. A rejected one just returns the result.
     */
    override suspend fun hangingIntimacy(
        data: IntimacyNotifyRequest,
        coupleUid: Long
    ): Resource<ApiResponse<Any>> {
        val result = coupleHttpService.hangingIntimacy(data)
        return when (result) {
            is Success -> {
                if (data.status == CoupleHangingStatus.Accept.status) {
                    onIntimacyAdded(coupleUid, data.type)
                }
                result
            }

            is Failure -> {
                Failure(mapError(result.error))
            }
        }
    }

    /**
     * The dialog itself is built in a coroutine in this scope from the uid and block type.
     */
    override fun showNoIntimacyRemindDialog(uid: Long, blockType: IntimacyBlockType) {
        launch(block = CoupleManagerShowNoIntimacyRemindDialogClosure(uid, blockType, this))
    }

    /**
     * Forgets the cached relationships; the notice queues and flags are left alone.
     */
    override fun clearCouple() {
        coupleUid = null
        intimacyUids.clear()
    }

    /**
     * Drops every pending notice and banner without touching the cache or the showing flags, so a
     * dialog already on screen stays up.
     */
    override fun releaseCouple() {
        noticeQueue.clear()
        onlineNotifyQueue.clear()
    }

    /**
     * Only queues; the caller must call showNextCoupleNoticeDialog for anything to appear.
     */
    internal fun enqueueNotice(item: CoupleNotifyItem) {
        noticeQueue.add(item)
    }

    /**
     * An unknown coupleType makes fromType return null and the push is dropped; otherwise an
     * Invite notice is queued and shown when the screen is free.
     */
    internal fun handleInviteNotify(notify: IntimacyInviteNotify) {
        val type = CoupleType.fromType(notify.coupleType) ?: return
        noticeQueue.add(CoupleNotifyItem(CoupleNotifyType.Invite, type, notify.inviterUserInfo))
        showNextCoupleNoticeDialog()
    }

    /**
     * Runs in a fresh scope on the UI dispatcher, so this job is not a child of the manager's
     * SupervisorJob.
     */
    internal fun handleCoupleLevelUpNotify(notify: CoupleLevelUpNotify) {
        CoroutineScope(Dispatcher.getUIDispatcher()).launch(block = CoupleManagerHandleCoupleLevelUpNotifyClosure(notify))
    }

    /**
     * Listeners are always called on the UI dispatcher, whatever thread the push came in on.
     */
    internal fun handleCoupleOnMicNotify(notify: IntimacyNotify) {
        launch(Dispatcher.getUIDispatcher()) {
            coupleListeners.dispatch(CoupleManagerHandleCoupleOnMicNotifyClosure1x1(notify))
        }
    }

    /**
     * Queues first and then tries to show, so a banner that arrives while another is up waits in
     * line instead of being lost.
     */
    internal fun handleCoupleOnlineNotify(notify: IntimacyOnlineNotify) {
        onlineNotifyQueue.add(notify)
        showNextCoupleOnlineNotice()
    }

    /**
     * An unknown coupleType drops the push before any state changes. Otherwise the cache is
     * updated at once, before the break-up dialog is shown, so listeners and getIntimacyUids
     * reflect the break-up even while the notice is still waiting.
     */
    internal fun handleBreakUp(notify: IntimacyDissolveNotify) {
        val type = CoupleType.fromType(notify.coupleType) ?: return
        onIntimacyDissolved(notify.coupleUserInfo.uid, notify.coupleType)
        noticeQueue.add(CoupleNotifyItem(CoupleNotifyType.BreakUp, type, notify.coupleUserInfo))
        showNextCoupleNoticeDialog()
    }

    internal fun handleCoupleWeddingStartNotify(notify: CoupleWeddingStartNotify) {
        showCoupleWeddingStartDialog(notify)
    }

    /**
     * Dispatched on whatever thread delivered the push, unlike the add and dissolve events that
     * switch to the UI dispatcher.
     */
    internal fun handleSendBackpackItemNotify(notify: CpNotify) {
        coupleListeners.dispatch(CoupleManagerHandleSendBackpackItemNotifyClosure(notify))
    }

    /**
     * Updates the cache at once on the calling thread, then tells listeners on the UI dispatcher.
     * A Friend-type uid only joins the set; a Couple-type uid also replaces coupleUid.
     */
    fun onIntimacyAdded(otherUid: Long, cpType: Int) {
        intimacyUids.add(otherUid)
        if (cpType == CoupleType.Couple.type) {
            coupleUid = otherUid
        }
        launch(Dispatcher.getUIDispatcher()) {
            coupleListeners.dispatch(CoupleManagerOnIntimacyAddedClosure1x1(otherUid, cpType))
        }
    }

    /**
     * Mirror of onIntimacyAdded. For a Couple type coupleUid is set to null without comparing it
     * to otherUid.
     */
    fun onIntimacyDissolved(otherUid: Long, cpType: Int) {
        intimacyUids.remove(otherUid)
        if (cpType == CoupleType.Couple.type) {
            coupleUid = null
        }
        launch(Dispatcher.getUIDispatcher()) {
            coupleListeners.dispatch(CoupleManagerOnIntimacyDissolvedClosure1x1(otherUid, cpType))
        }
    }

    /**
     * Sends the accept or reject answer for an invite notice. After the request both flags are
     * cleared, and noticeShowing is cleared before the UI step so the following
     * showNextCoupleNoticeDialog call can take the next queued notice. A second call while
     * hangingProcessing is set returns without a request and without touching noticeShowing.
     */
    internal fun onHangingIntimacyClick(
        otherUid: Long,
        intimacyId: String,
        status: CoupleHangingStatus,
        type: CoupleType
    ) {
        launch {
            if (!hangingProcessing.compareAndSet(false, true)) {
                return@launch
            }
            val data = IntimacyNotifyRequest(intimacyId, status.status, type.type)
            val result = hangingIntimacy(data, otherUid)
            hangingProcessing.set(false)
            noticeShowing.set(false)
            withContext(
                Dispatcher.getUIDispatcher(),
                CoupleManagerOnHangingIntimacyClickClosure1x1(result, this@CoupleManager)
            )
            showNextCoupleNoticeDialog()
        }
    }

    /**
     * Checks free friend slots: with friendPosition 3 and three friends, or more, it shows a
     * dialog instead of inviting; with two friends it sends a Friend invite straight away.
     */
    internal fun onConfirmInviteFriend(couples: CpAndFriendInfo, inviteUserInfo: UserInfo) {
        val limit = couples.friendPosition
        val unLockFriends = couples.friends
        val friendNum = unLockFriends.size
        if (friendNum >= limit) {
            launch(Dispatcher.getUIDispatcher()) {
                // The dialog needs a FragmentActivity for its fragment manager; without one
                // nothing is shown.
                val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@launch
                val dialog = CommonDialog.CommonDialogBuilder()
                    .setThemeColor(CommonThemeColor.RED.value)
                    .setTopBgRes(com.lanlatix.alrivio.couple.R.drawable.couple_unlock_dialog_top_ic)
                    .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_unlock_position))
                    .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
                    .setMessage(
                        ResourceUtils.getString(
                            com.lanlatix.alrivio.couple.R.string.couple_unlock_and_invite_friend,
                            "2000"
                        )
                    )
                    .setOnPositive(CoupleManagerOnConfirmInviteFriendClosure1x1(this@CoupleManager, inviteUserInfo))
                    .setDismissAfterClick(true)
                    .build()
                dialog.show(activity.supportFragmentManager)
            }
            return
        }
        sendInviteAndTip(
            inviteUserInfo.uid,
            CoupleType.Friend,
            ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_invited_sent)
        )
    }

    /**
     * Builds views and shows a dialog directly on the calling thread, so it must be called on the
     * main thread. The positive button falls through to onConfirmInviteFriend, so confirming still
     * goes through the slot check.
     */
    internal fun onInviteOtherHasCp(myCpAndFriendInfo: CpAndFriendInfo, otherUserInfo: UserInfo) {
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        val userInfoBinding = SearchUserInfoBinding.inflate(LayoutInflater.from(activity))
        userInfoBinding.ivAvatar.setImageUrl(otherUserInfo.url)
        userInfoBinding.tvShortId.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, otherUserInfo.shortId)
        userInfoBinding.tvName.text = otherUserInfo.name
        val dialog = CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setTopBgRes(com.lanlatix.alrivio.R.drawable.couple_become_dialog_top_ic)
            .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_remind))
            .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
            .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_invite_others_has_cp))
            .setCustomMessageView2(userInfoBinding.root)
            .setOnPositive {
                onConfirmInviteFriend(myCpAndFriendInfo, otherUserInfo)
            }
            .setDismissAfterClick(true)
            .setCancelable(false)
            .build()
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * Loads my relationships and the invitee's at the same time, then waits for both. The two
     * references stay null unless both loads succeed; with mine successful and theirs failed, the
     * UI closure still receives two nulls.
     */
    internal fun onInviteTypeDialogConfirmClick(inviteUserInfo: UserInfo, type: CoupleType) {
        launch {
            val myCpAndFriendInfoRltDef = async(
                block = CoupleManagerOnInviteTypeDialogConfirmClickMyCpAndFriendInfoRltDefClosure1x1(this@CoupleManager)
            )
            val othersCpAndFriendInfoRltDef = async(
                block = CoupleManagerOnInviteTypeDialogConfirmClickOthersCpAndFriendInfoRltDefClosure1x1(
                    this@CoupleManager,
                    inviteUserInfo
                )
            )
            val myCpAndFriendInfoRlt = myCpAndFriendInfoRltDef.await()
            val othersCpAndFriendInfoRlt = othersCpAndFriendInfoRltDef.await()
            val myCpAndFriendInfo = AtomicReference<CpAndFriendInfo?>()
            val othersCpAndFriendInfo = AtomicReference<CpAndFriendInfo?>()
            if (myCpAndFriendInfoRlt is Success && othersCpAndFriendInfoRlt is Success) {
                myCpAndFriendInfo.set(myCpAndFriendInfoRlt.data)
                othersCpAndFriendInfo.set(othersCpAndFriendInfoRlt.data)
            }
            withContext(
                Dispatcher.getUIDispatcher(),
                CoupleManagerOnInviteTypeDialogConfirmClickClosure1x1(
                    myCpAndFriendInfo,
                    othersCpAndFriendInfo,
                    type,
                    this@CoupleManager,
                    inviteUserInfo
                )
            )
        }
    }

    /**
     * Ends a break-up notice: it clears noticeShowing before the UI step so the following
     * showNextCoupleNoticeDialog can move on to the next item.
     */
    internal fun onReadReleaseNotifyClick() {
        launch {
            noticeShowing.set(false)
            withContext(
                Dispatcher.getUIDispatcher(),
                CoupleManagerOnReadReleaseNotifyClickClosure1x1(this@CoupleManager)
            )
            showNextCoupleNoticeDialog()
        }
    }

    /**
     * The request runs on the work dispatcher; on success dissolveIntimacy has already updated the
     * cache before the UI closure gets the result.
     */
    internal fun relieveIntimacyAndTip(intimacyId: String, type: CoupleType, otherUid: Long) {
        launch {
            val result = dissolveIntimacy(IntimacyDissolveRequest(intimacyId, type.type), otherUid)
            withContext(
                Dispatcher.getUIDispatcher(),
                CoupleManagerRelieveIntimacyAndTipClosure1x1(result, type)
            )
        }
    }

    /**
     * Always sends the invite; the tip text and the result go to the UI closure, which decides
     * what to show.
     */
    internal fun sendInviteAndTip(inviteUid: Long, coupleType: CoupleType, tipMessage: String) {
        launch {
            val result = inviteIntimacy(IntimacyInviteRequest(inviteUid, coupleType.type))
            withContext(
                Dispatcher.getUIDispatcher(),
                CoupleManagerSendInviteAndTipClosure1x1(result, tipMessage)
            )
        }
    }

    /**
     * Only the unlock request runs here; the invitee uid goes to the UI closure together with the
     * unlock result.
     */
    internal fun unlockPositionAndInviteFriend(inviteUid: Long) {
        launch {
            val unlockResult = unlockFriendPosition()
            withContext(
                Dispatcher.getUIDispatcher(),
                CoupleManagerUnlockPositionAndInviteFriendClosure1x1(unlockResult, this@CoupleManager, inviteUid)
            )
        }
    }

    /**
     * With no FragmentActivity available, noticeShowing is cleared so the queue is not stuck, and
     * this notice is not re-queued. The message is the divorce text for a married love-house
     * status and the general break-up text, with the type name, otherwise.
     */
    internal fun showBreakupNotice(type: CoupleType, info: CoupleInfo) {
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity
        if (activity == null) {
            noticeShowing.set(false)
            return
        }
        val typeName = CoupleTypeText.getText(type)
        val userInfoBinding = SearchUserInfoBinding.inflate(LayoutInflater.from(activity))
        userInfoBinding.ivAvatar.setImageUrl(info.avatar)
        userInfoBinding.tvShortId.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, info.sid)
        userInfoBinding.tvName.text = info.name
        val message = if (LoveHouseType.isMarryStatus(info.getLoveHouseStatus())) {
            ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_breakup_divorce_tip)
        } else {
            ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_breakup_tip, typeName)
        }
        // The dialog cannot be dismissed by back, touch outside or a cancel button, and it stays
        // open after the click, so onReadReleaseNotifyClick is the only way forward.
        val dialog = CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setTopBgRes(com.lanlatix.alrivio.couple.R.drawable.couple_break_dialog_top_ic)
            .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_breakup_notice))
            .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
            .setMessage(message)
            .setCustomMessageView2(userInfoBinding.root)
            .setOnPositive {
                onReadReleaseNotifyClick()
            }
            .setCanceledOnTouchOutside(false)
            .setDismissAfterClick(false)
            .setCancelable(false)
            .setShowDefaultCancel(false)
            .build()
        dialogFragment = dialog
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * Offers Couple, selected at first, and Friend; the adapter goes to both the item listener and
     * the confirm handler, so the handler works on the same list the user changed.
     */
    internal fun showChooseInviteTypeDialog(inviterUserInfo: UserInfo) {
        launch(Dispatcher.getUIDispatcher()) {
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@launch
            val view = RecyclerView(activity)
            val adapter = MultiTypeListAdapter<InviteTypeItem>()
            adapter.register(InviteTypeItem::class.java, InviteTypeItemBinder(TypeSelectListener(adapter)))
            adapter.submitList(
                listOf(
                    InviteTypeItem(CoupleType.Couple, true),
                    InviteTypeItem(CoupleType.Friend, false)
                )
            )
            // A vertical list with 8 dp converted to pixels between items.
            view.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            view.adapter = adapter
            view.addItemDecoration(SpaceItemDecoration2(ScreenUtil.dp2px(8f)))
            val dialog = CommonDialog.CommonDialogBuilder()
                .setThemeColor(CommonThemeColor.RED.value)
                .setTopBgRes(com.lanlatix.alrivio.R.drawable.couple_become_dialog_top_ic)
                .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_invite_type_tip))
                .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
                .setCustomMessageView2(view)
                .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_invite))
                .setDismissAfterClick(true)
                .setOnPositive(
                    CoupleManagerShowChooseInviteTypeDialogDialogClosure1x1(adapter, this@CoupleManager, inviterUserInfo)
                )
                .setCancelable(true)
                .build()
            dialog.show(activity.supportFragmentManager)
        }
    }

    /**
     * The banner is added to the window only when the factory returns a CoupleOnlineFloatView; the
     * removal callback set on it goes back to this manager.
     */
    fun showCoupleOnlineNotice(notify: IntimacyOnlineNotify) {
        launch(Dispatcher.getUIDispatcher()) {
            val floatView = floatViewFactory.create(CoupleFloatData(2, notify.coupleUserInfo, notify.roomId))?.apply {
                onSelfRemovedCallback = CoupleManagerShowCoupleOnlineNoticeFloatViewClosure1x1x1(this@CoupleManager)
            }
            (floatView as? CoupleOnlineFloatView)?.let {
                WindowManagerProxy.requireModeWindowManager.addView2(it)
            }
        }
    }

    /**
     * Queues a Proposed notice for each confirmed couple; the queue is drained even when the
     * request fails, so notices already waiting still appear.
     */
    internal fun showCoupleProposeDialog() {
        launch {
            when (val result = getIntimacyInfo(
                ProfileManager.getMyUid(),
                intimacyStatus = IntimacyStatus.Confirmed.status
            )) {
                is Success -> {
                    result.data.data?.couples?.forEach { item ->
                        enqueueNotice(CoupleNotifyItem(CoupleNotifyType.Proposed, CoupleType.Couple, item))
                    }
                }

                is Failure -> {}
            }
            showNextCoupleNoticeDialog()
        }
    }

    /**
     * Needs at least two users; a null list counts as zero, so the dialog is skipped.
     */
    fun showCoupleWeddingStartDialog(notify: CoupleWeddingStartNotify) {
        val users = notify.users
        if ((users?.size ?: 0) < 2) {
            return
        }
        launch(Dispatcher.getUIDispatcher(), block = CoupleManagerShowCoupleWeddingStartDialogClosure(users, notify))
    }

    /**
     * Same flow as showCoupleProposeDialog but queues CpParty notices.
     */
    internal fun showCpPartyProposeDialog() {
        launch {
            when (val result = getIntimacyInfo(
                ProfileManager.getMyUid(),
                intimacyStatus = IntimacyStatus.Confirmed.status
            )) {
                is Success -> {
                    result.data.data?.couples?.forEach { item ->
                        enqueueNotice(CoupleNotifyItem(CoupleNotifyType.CpParty, CoupleType.Couple, item))
                    }
                }

                is Failure -> {}
            }
            showNextCoupleNoticeDialog()
        }
    }

    /**
     * The positive button only carries the cancel text; the negative button carries the relieve
     * text and its closure receives the activity and the couple item. Clicks do not dismiss it,
     * and back cannot close it.
     */
    internal fun showInviteNewCpRemind(item: CoupleInfo) {
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        val userInfoBinding = SearchUserInfoBinding.inflate(LayoutInflater.from(activity))
        userInfoBinding.ivAvatar.setImageUrl(item.avatar)
        userInfoBinding.tvShortId.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, item.sid)
        userInfoBinding.tvName.text = item.name
        val dialog = CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setTopBgRes(com.lanlatix.alrivio.couple.R.drawable.couple_break_dialog_top_ic)
            .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_remind))
            .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
            .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_invite_others_self_has_cp))
            .setCustomMessageView2(userInfoBinding.root)
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_cancel))
            .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_relieve))
            .setOnNegative(CoupleManagerShowInviteNewCpRemindDialogClosure(activity, this, item))
            .setDismissAfterClick(false)
            .setCancelable(false)
            .build()
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * Without a FragmentActivity the flag is cleared and this invite is not re-queued. Otherwise
     * both buttons lead to onHangingIntimacyClick with the inviter's uid and intimacyId, Accept or
     * Reject, which sends the answer and then moves the queue on.
     */
    internal fun showInviteNotice(type: CoupleType, inviterUserInfo: CoupleInfo) {
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity
        if (activity == null) {
            noticeShowing.set(false)
            return
        }
        val typeName = CoupleTypeText.getText(type)
        val userInfoBinding = SearchUserInfoBinding.inflate(LayoutInflater.from(activity))
        userInfoBinding.ivAvatar.setImageUrl(inviterUserInfo.avatar)
        userInfoBinding.tvShortId.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, inviterUserInfo.sid)
        userInfoBinding.tvName.text = inviterUserInfo.name
        val dialog = CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setTopBgRes(com.lanlatix.alrivio.R.drawable.couple_become_dialog_top_ic)
            .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_form, typeName))
            .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
            .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_invite_you_message, typeName))
            .setCustomMessageView2(userInfoBinding.root)
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_accept))
            .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_reject))
            .setOnPositive {
                onHangingIntimacyClick(
                    inviterUserInfo.uid,
                    inviterUserInfo.intimacyId,
                    CoupleHangingStatus.Accept,
                    type
                )
            }
            .setOnNegative {
                onHangingIntimacyClick(
                    inviterUserInfo.uid,
                    inviterUserInfo.intimacyId,
                    CoupleHangingStatus.Reject,
                    type
                )
            }
            .setCanceledOnTouchOutside(false)
            .setDismissAfterClick(true)
            .setCancelable(false)
            .setShowDefaultCancel(false)
            .build()
        dialogFragment = dialog
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * Single gate for notice dialogs. It returns early while canShowNotice is false or a notice is
     * showing, and the compareAndSet means two threads cannot both pass. The item is polled only
     * after the flag is won, so it is never taken from the queue and then left unshown because of
     * a lost race.
     */
    internal fun showNextCoupleNoticeDialog() {
        if (!CoupleManagerApi.canShowNotice()) {
            return
        }
        if (!noticeShowing.compareAndSet(false, true)) {
            return
        }
        val noticeItem = noticeQueue.poll()
        currentNotice = noticeItem
        if (noticeItem == null) {
            // 没有更多提示，回到原始状态
            noticeShowing.set(false)
            return
        }
        // The dialog is built on the UI dispatcher from the polled item.
        launch(Dispatcher.getUIDispatcher(), block = CoupleManagerShowNextCoupleNoticeDialogClosure(noticeItem, this))
    }

    /**
     * Same one-at-a-time gate as showNextCoupleNoticeDialog, for banners; there is no
     * canShowNotice check here.
     */
    internal fun showNextCoupleOnlineNotice() {
        if (!onlineNoticeShowing.compareAndSet(false, true)) {
            return
        }
        val notify = onlineNotifyQueue.poll()
        if (notify == null) {
            onlineNoticeShowing.set(false)
            return
        }
        showCoupleOnlineNotice(notify)
    }
}
