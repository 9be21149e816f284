/*
 * A room view component that turns gift events into sender/receiver notices, gift animations, chat
 * lines and reward dialogs. It observes the host's gift view model streams and sends each kind of
 * notify to its own handler. A successful local send result is rebuilt as a SendGiftNotify and
 * goes down the same path as server notifies. Handlers take sender and receiver members from the
 * notify's embedded user info, or query them through getMembersInfo, then choose a notice mode and
 * an effect view by animation type. Shared state ties the handlers together: pkInfo steers
 * findSeatView toward PK avatars, and giftEffectEnabled, taken from the user's gift-effect
 * decoration, gates the gift animations.
 */
package com.lanlatix.alrivio.room.gift.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import luckygiftreward.LuckyGiftRewardItem as LuckyGiftBannerEffect
import databinding.RoomPkViewBinding
import message.ChatLuckyGiftContent
import message.ChatMessage
import message.UrlContent
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewHitTest
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.GiftAnimType
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.gift.effect.GiftEffectCallback
import com.lanlatix.alrivio.gift.effect.StaticGiftEffectParams as GiftEffectParams
import params.Mp4EffectParams as MediaEffectParams
import com.lanlatix.alrivio.gift.effect.SendItemEffectParams
import com.lanlatix.alrivio.gift.effect.showEffect
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout
import com.lanlatix.alrivio.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.GiftEffectDecor
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.frame.util.DeviceUtil as BuildChecker
import com.lanlatix.frame.util.dp
import app.gift.SendGiftParam as ComboGift
import app.gift.NewerSendFirstGiftNotify as FirstGiftNotify
import app.gift.SendBackpackItemNotify as GiftExtra
import app.gift.SendGiftNotify
import kotlinx.coroutines.launch
import memberinfo.MemberInfoLister
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager
import app.settings.Result2 as Resource
import roommember.toRoomMember
import com.lanlatix.alrivio.room.micseat.MicSeatFragment as SeatViewProvider
import config.SvgaEffectConfig as SvgaEffectData
import toast.ToastUtil

/**
 * The effect and notice views and the seat provider l belong to the host layout; this component
 * only drives them and uses topBarLayout as the fallback animation target.
 */
class RoomGiftComp(
    lifecycleOwner: LifecycleOwner,
    private val staticGiftEffectView: StaticGiftEffectLayout,
    internal val giftEffectView: EffectView,
    private val sendGiftNoticeView: SendGiftNoticeLayout,
    private val topBarLayout: LinearLayoutCompat,
    private val bannerEffectView: EffectView,
    private val roomSinglePkView: RoomPkViewBinding,
    private val l: SeatViewProvider
) : ViewComponent(lifecycleOwner), MemberInfoLister {

    /**
     * Obtained from the host's view model owner rather than this component's, and may be null, so
     * every use of it is null-safe.
     */
    internal val giftViewModel by lazy { GiftModule.getGiftViewModel(getHostViewModelOwner()) }

    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = RoomGiftCompMemberViewModelClosure2)

    private val chatMessageViewModel by viewModels<ChatMessageViewModel>(factoryProducer = RoomGiftCompChatMessageViewModelClosure2)

    private val deviceViewModel by viewModels<RoomDeviceViewModel>(factoryProducer = RoomGiftCompDeviceViewModelClosure2)

    private val walletViewModel by lazy { WalletModule.getWalletViewModel(getViewModelOwner()) }

    private val singlePKViewModel by lazy { PKServiceManager.getSinglePKViewModel(getViewModelOwner()) }

    private val attrViewModel by viewModels<RoomAttrViewModel>(factoryProducer = RoomGiftCompAttrViewModelClosure2)

    private val userDecorViewModel by lazy { ProfileManager.getUserDecorViewModel(getViewModelOwner()) }

    /**
     * Updated by the PK info observer and read only by findSeatView; while it is null, a visible
     * PK view sends every seat lookup to topBarLayout.
     */
    internal var pkInfo: SinglePKInfo? = null
    /**
     * The initial true only lasts until onCreate calls refreshGiftEffectEnabled; after that it is
     * set by the cached decoration and then by the decoration observer.
     */
    internal var giftEffectEnabled = true
    /**
     * Computed once on first read; showGiftNotice and showBackpackNotice compare the sender with
     * it to choose between showing a notice immediately and queueing it.
     */
    private val selfUid: Long by lazy(RoomGiftCompSelfUidClosure2)

    /**
     * Observers are registered before refreshGiftEffectEnabled runs, so the cached decoration
     * value applies until decorMapLiveData delivers a value to its observer.
     */
    override fun onCreate() {
        super.onCreate()
        setupLayout()
        observeViewModels()
        refreshGiftEffectEnabled()
    }

    override fun onStart() {
        super.onStart()
        giftEffectView.start()
    }

    override fun onStop() {
        super.onStop()
        giftEffectView.stop()
    }

    /**
     * Restarting the effect view and clearing static effects drops animations that belong to the
     * room state before the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        giftEffectView.stop()
        giftEffectView.start()
        staticGiftEffectView.clear()
    }

    private fun setupLayout() {

    }

    private fun observeViewModels() {
        giftViewModel?.let { viewModel ->
            viewModel.getGiftNotifyLive().observe(lifecycleOwner) {
                // Server echoes of the user's own gifts pass true for slef, so
                // handleSendGiftNotify stops at its second check; the user's own sends appear
                // through the send-result path with false instead.
                handleSendGiftNotify(it ?: return@observe, it.fromUid == ProfileManager.getMyUid())
            }
            viewModel.getFirstSendNotifyLive().observe(lifecycleOwner) {
                handleNewerSendFirstGiftNotify(it ?: return@observe)
            }
            viewModel.getLuckyRewardLive().observe(lifecycleOwner) {
                handleLuckyGiftNotify(it ?: return@observe)
            }
            viewModel.getBackpackItemNotifyLive().observe(lifecycleOwner) {
                // Unlike the other streams, this value is passed on without a null check.
                handleSendBackItemNotify(it)
            }
            viewModel.getSendGiftResultLive().observeEvent(lifecycleOwner) {
                handleSendGiftRltLDNotify(it)
            }
        }
        // pkInfo follows this LiveData exactly, including resets to null.
        singlePKViewModel?.getSinglePKInfo()?.observe(lifecycleOwner) {
            pkInfo = it
        }
        // The value changes only when the map has an entry for the current user. For example, {me:
        // null} disables effects, {me: map without GIFT_EFFECT} leaves the flag unchanged, and
        // {me: {GIFT_EFFECT: enabled decor}} enables them.
        userDecorViewModel?.decorMapLiveData?.observe(lifecycleOwner) {
            if (it.containsKey(ProfileManager.getMyUid())) {
                val dm = it[ProfileManager.getMyUid()]
                if (dm == null || dm.containsKey(DecorType.GIFT_EFFECT)) {
                    val giftEffectDecor = dm?.get(DecorType.GIFT_EFFECT) as? GiftEffectDecor
                    giftEffectEnabled = giftEffectDecor != null && giftEffectDecor.isEnabled()
                }
            }
        }
    }

    /**
     * Only Success results are handled. Gifts without an effect file are rebuilt at once as a
     * notify stamped with the current time; effect gifts wait for getGiftInfoEffectPath, and the
     * closure receives the gift, room id and send data.
     */
    internal fun handleSendGiftRltLDNotify(notify: Resource<ComboGift>) {
        if (notify is Resource.Success) {
            val data = notify.data
            val info = data.panelGift ?: return
            val roomId = RoomManager.getRoomId() ?: return
            if (!info.isEffectGift()) {
                val notify = SendGiftNotify(
                    roomId = roomId,
                    fromUid = ProfileManager.getMyUid(),
                    toUidSet = data.toUidSet,
                    gitInfo = info,
                    count = data.count,
                    ts = System.currentTimeMillis(),
                    combo = data.combo,
                    comboFlag = data.comboFlag,
                    fromScene = data.fromScene
                )
                // false is passed so the own-send check in handleSendGiftNotify does not drop this
                // locally built notify.
                handleSendGiftNotify(notify, false)
                return
            }
            giftViewModel?.getGiftInfoEffectPath(info)?.observe(
                lifecycleOwner,
                Observer(RoomGiftCompHandleSendGiftRltLDNotifyClosure(info, this, roomId, data))
            )
        }
    }

    /**
     * The notice and the animation are independent: the effect below is started even while member
     * info for the notice is still being queried.
     */
    internal fun handleSendGiftNotify(notify: SendGiftNotify, slef: Boolean) {
        // Gifts that are not visible to the user produce neither a notice nor an effect.
        if (!notify.gitInfo.isVisibleToUser()) return
        if (slef) {
            return
        }
        val vUserMap = notify.notifyUserInfo
        val fromUser = vUserMap?.get(notify.fromUid)
        val userList = mutableListOf<RoomMember>()
        notify.toUidSet.forEach { uid ->
            notify.notifyUserInfo?.get(uid)?.let {
                userList.add(it.toRoomMember())
            }
        }
        // The fast path needs the sender and at least one receiver in the embedded info, so the
        // list can be partial. For example, with toUidSet {1, 2} and info only for the sender and
        // 1, the notice lists member 1 alone.
        if (fromUser != null && userList.isNotEmpty()) {
            showGiftNotice(notify, fromUser.toRoomMember(), userList)
        } else {
            // A set is used, so a sender who is also a receiver is queried only once.
            val needQueryUids = mutableSetOf<Long>()
            needQueryUids.addAll(notify.toUidSet)
            needQueryUids.add(notify.fromUid)
            getMembersInfo(needQueryUids, RoomGiftCompHandleSendGiftNotifyClosure2(notify, this))
        }
        // Both the user's own gift-effect decoration and the room-wide global config must allow
        // effects.
        if (giftEffectEnabled && attrViewModel.isConfigEnabled(GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT)) {
            // Only image effects are played while this check is on
            if (BuildChecker.isLowMemoryDevice() && notify.gitInfo.animType != GiftAnimType.IMAGE.type) {
                return
            }
            // Trick gifts always go to the static layout, whatever their animType, and use
            // RoomGiftListener rather than RoomGiftEffectCallback.
            if (notify.gitInfo.isTrickGift()) {
                staticGiftEffectView.showEffect(
                    GiftEffectParams(
                        giftInfo = notify.gitInfo,
                        offset = 80.dp,
                        fromUid = notify.fromUid,
                        toUidList = notify.toUidSet,
                        callback = RoomGiftListener(this@RoomGiftComp)
                    )
                )
            } else {
                val animType = notify.gitInfo.animType
                // Image gifts animate in the static layout, which gets seat targets and start and
                // end points from RoomGiftEffectCallback.
                if (animType == GiftAnimType.IMAGE.type) {
                    staticGiftEffectView.showEffect(
                        GiftEffectParams(
                            giftInfo = notify.gitInfo,
                            offset = 80.dp,
                            fromUid = notify.fromUid,
                            toUidList = notify.toUidSet,
                            callback = RoomGiftEffectCallback(this)
                        )
                    )
                } else if (animType == GiftAnimType.SVGA.type) {
                    val giftInfo = notify.gitInfo
                    val path: String?
                    val pathType: PathType
                    // A downloaded effect file is preferred; without one the SVGA is streamed from
                    // resourceUrl. Nothing is played if both the save path and
                    // resourceUrl are null.
                    if (giftInfo.effectSavePath.isNullOrEmpty()) {
                        path = notify.gitInfo.resourceUrl
                        pathType = PathType.URL
                    } else {
                        path = giftInfo.effectSavePath
                        pathType = PathType.FILE
                    }
                    if (path == null) return
                    // Gift audio is muted whenever the device view model reports the mic as muted.
                    giftEffectView.play(
                        SvgaEffectData(
                            url = path!!,
                            type = pathType,
                            dynamicEntity = giftInfo.getSVGAGiftDynamicEntity(),
                            mScaleType = ImageView.ScaleType.CENTER_CROP,
                            muteAudio = deviceViewModel.isMicMuted()
                        )
                    )
                } else if (animType == GiftAnimType.MP4.type) {
                    // MP4 effects play only from a saved file; there is no URL fallback, so a null
                    // or empty save path plays nothing.
                    val path = notify.gitInfo.effectSavePath
                    if (!path.isNullOrEmpty()) {
                        giftEffectView.play(
                            MediaEffectParams(
                                videoPath = path,
                                isMute = deviceViewModel.isMicMuted()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Fills the localized template with the sender and receiver names and adds the result to the
     * room chat as a single SYSTEM message.
     */
    internal fun handleNewerSendFirstGiftNotify(notify: FirstGiftNotify) {
        val content = ResourceUtils.getString(
            com.lanlatix.alrivio.room.R.string.room_newer_first_send_gift,
            notify.senderName,
            notify.receiverName
        )
        chatMessageViewModel.addMessages(
            listOf(
                ChatMessage.create(
                    MessageType.SYSTEM, UrlContent(
                        content
                    )
                )
            )
        )
        // Launched in the owner's lifecycleScope, so the coroutine is cancelled when that owner is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch(block = RoomGiftCompHandleNewerSendFirstGiftNotifyClosure(notify))
    }

    /**
     * The toast or dialog and the balance sync happen only when the current user won. The banner
     * depends on showPlace, and the LUCKY_GIFT_REWARD chat message is added for every notify.
     */
    internal fun handleLuckyGiftNotify(notify: LuckyGiftLotteryNotify) {
        if (notify.userInfo.uid == ProfileManager.getMyUid()) {
            // Combo gifts, marked by isComboGift == 1, get only a toast with the gift name and
            // lottery ratio; other gifts open the routed reward dialog.
            if (notify.giftInfo.isComboGift == 1) {
                ToastUtil.show(
                    ResourceUtils.getString(
                        R.string.common_lucky_gift_reward,
                        notify.giftInfo.name,
                        notify.lotteryRatio
                    )
                )
            } else {
                // If the router returns no fragment, no dialog is shown, but the balance is still
                // synced.
                val dialog = Router.getFragment("/gift/lucky_gift_reward") as BaseDialogFragment?
                if (dialog != null) {
                    val bundle = Bundle()
                    // The whole notify is passed to the dialog as a Parcelable under this argument
                    // key.
                    bundle.putParcelable("extra_lucky_gift_reward", notify)
                    dialog.arguments = bundle
                    dialog.show(fragmentManager)
                }
            }
            walletViewModel?.syncBalance()
        }
        if (notify.showPlace == 1) {
            bannerEffectView.play(LuckyGiftBannerEffect("", notify))
        }
        chatMessageViewModel.addMessages(
            listOf(
                ChatMessage.create(
                    MessageType.LUCKY_GIFT_REWARD,
                    ChatLuckyGiftContent(notify)
                )
            )
        )
    }

    /**
     * Members are resolved the same way as in handleSendGiftNotify, but this effect plays
     * unconditionally: neither giftEffectEnabled, the room config nor the low-memory check
     * applies.
     */
    internal fun handleSendBackItemNotify(notify: GiftExtra) {
        val fromUser = notify.notifyUserInfo?.get(notify.sender)
        val userList = mutableListOf<RoomMember>()
        notify.receivers.forEach { uid ->
            notify.notifyUserInfo?.get(uid)?.let {
                userList.add(it.toRoomMember())
            }
        }
        if (fromUser != null && userList.isNotEmpty()) {
            showBackpackNotice(notify, fromUser.toRoomMember(), userList)
        } else {
            val needQueryUids = mutableSetOf<Long>()
            needQueryUids.addAll(notify.receivers)
            needQueryUids.add(notify.sender)
            getMembersInfo(needQueryUids, RoomGiftCompHandleSendBackItemNotifyClosure2(notify, this))
        }
        // Receivers without a seat or PK avatar fall back to topBarLayout through findSeatView,
        // and equal views merge in the returned set.
        giftEffectView.play(
            SendItemEffectParams(
                iconUrl = notify.previewUrl,
                offset = 80.dp,
                fromUser = notify.sender,
                toUserList = notify.receivers.toSet(),
                findSeatView = { findSeatView(it) },
                findSeatViewList = { toUidSet -> toUidSet.map { findSeatView(it) }.toSet() },
                startPosition = { ViewHitTest.getCenter(giftEffectView) },
                endPosition = { ViewHitTest.getLocation(giftEffectView) }
            )
        )
    }

    /**
     * Mirrors showGiftNotice, but passes the backpack notify in the slot after the null gift
     * notify and uses its previewUrl as the icon.
     */
    internal fun showBackpackNotice(gift: GiftExtra, fromUser: RoomMember, userList: List<RoomMember>) {
        if (gift.sender == selfUid) {
            sendGiftNoticeView.showGiftNotice(gift.previewUrl, null, gift, fromUser, userList)
        } else {
            sendGiftNoticeView.enqueueNotice(gift.previewUrl, null, gift, fromUser, userList)
        }
    }

    /**
     * The user's own gifts are shown immediately; everyone else's are queued behind the notices
     * already pending.
     */
    internal fun showGiftNotice(gift: SendGiftNotify, fromUser: RoomMember, userList: List<RoomMember>) {
        if (gift.fromUid == selfUid) {
            sendGiftNoticeView.showGiftNotice(gift.gitInfo.iconUrl, gift, null, fromUser, userList)
        } else {
            sendGiftNoticeView.enqueueNotice(gift.gitInfo.iconUrl, gift, null, fromUser, userList)
        }
    }

    /**
     * Each call adds a new observer to the LiveData returned for this uid set, bound to
     * lifecycleOwner; the closure passes the member map to callback.
     */
    override fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, RoomMember>) -> Unit) {
        memberViewModel.getRoomMembersInfo(uidSet).observe(
            lifecycleOwner,
            Observer(RoomGiftCompGetMembersInfoClosure(callback))
        )
    }

    // Falls back to the top bar when no seat or PK avatar view is found
    internal fun findSeatView(uid: Long): View {
        // While the PK view is visible, only the PK creator and acceptor map to avatar views,
        // found by tag. For example, with creator uid 7, uid 7 gets the creator avatar and uid 9,
        // in neither role, gets topBarLayout.
        if (roomSinglePkView.root.visibility == View.VISIBLE) {
            val info = pkInfo ?: return topBarLayout
            val view: View? = when (info.pkCreator.uid) {
                uid -> roomSinglePkView.root.findViewWithTag<View>(ResourceUtils.getString(R.string.tag_pk_creator_avatar))
                else -> {
                    if (info.pkAcceptor?.uid == uid)
                        roomSinglePkView.root.findViewWithTag<View>(ResourceUtils.getString(R.string.tag_pk_acceptor_avatar))
                    else
                        null
                }
            }
            return view ?: topBarLayout
        }
        // Outside PK, the lookup goes to the mic seat provider, and a uid with no seat falls back
        // to topBarLayout.
        val view = l.getSeatViewByUid(uid)
        return view ?: topBarLayout
    }

    /**
     * Supplies the static effect layout with targets as pairs of mic index from the room seat
     * controller and the view from findSeatView, plus start and end points in giftEffectView; it
     * does nothing when an effect ends.
     */
    open class RoomGiftEffectCallback(private val comp: RoomGiftComp) : GiftEffectCallback {

        override fun onGiftEffectEnd(count: Int, giftInfo: GiftInfo) {

        }

        override fun getSeatTarget(userId: Long): Pair<Int, View> {
            return Pair(getRoomService().getSeatController().getMicIndex(userId).index, comp.findSeatView(userId))
        }

        /**
         * Pairs that are equal in both index and view merge in the resulting set, so fewer targets
         * than receivers can come back.
         */
        override fun getSeatTargets(toUidSet: Set<Long>): Set<Pair<Int, View>> {
            return toUidSet.map { uid ->
                Pair(getRoomService().getSeatController().getMicIndex(uid).index, comp.findSeatView(uid))
            }.toSet()
        }

        override fun getEndPosition(): IntArray {
            // Takes the position from ViewHitTest.getRelativePosition on giftEffectView with the
            // fractions 0.0 and -0.1.
            return ViewHitTest.getRelativePosition(comp.giftEffectView, 0.0f, -0.1f)
        }

        override fun getStartPosition(): IntArray {
            return ViewHitTest.getCenter(comp.giftEffectView)
        }
    }

    /**
     * Reads the cached decoration for the current user. A missing view model, a missing decoration
     * or a disabled one all give false, so effects start off unless the decoration enables them.
     */
    private fun refreshGiftEffectEnabled() {
        val decor = userDecorViewModel?.getCachedDecor(
            ProfileManager.getMyUid(),
            DecorType.GIFT_EFFECT,
            GiftEffectDecor::class.java
        )
        giftEffectEnabled = decor?.isEnabled() == true
    }
}
