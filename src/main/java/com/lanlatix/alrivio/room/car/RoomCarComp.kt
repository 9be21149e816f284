/*
 * Plays entrance effects in the room screen when a user joins the room currently open, and falls
 * back to a banner or only a chat line when no effect can be shown. Notifications arrive two ways:
 * a replay of cached items in refreshCarEffectState, and a live stream watched in
 * observeViewModels. Both go through handleEnterRoomNotify, which drops other rooms' notices and
 * hands the rest to playEnterEffect. playEnterEffect ends in showCarEffectWindow or
 * showEnterBanner, and both of those post an enter message to chat. The carEffectEnabled flag is
 * written from the user's decor settings and read before any effect is downloaded.
 */
package com.lanlatix.alrivio.room.car

import android.content.Intent
import android.os.Vibrator
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.module.anchor.AnchorModule
import animation.AnimationTask
import app.settings.Result2 as Resource2
import common.LazyFactory
import message.ChatMessage
import message.ChatTextContent
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.ViewHitTest
import app.anchor.service.AnchorService as AnchorViewModel2
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.data.CarBannerType
import com.lanlatix.alrivio.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.CarEffectDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorItem2
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import density.DensityUtils
import profile.download.DownloadRepository as EnterEffectDataSource
import com.lanlatix.alrivio.module.entereffect.entereffect.EnterEffectModule as EnterEffectProvider
import memberinfo.MemberInfoLister
import app.roomenter.RoomUserEnterAttr as CarNotifyMessage
import roomproto.RoomMemberConverter
import com.lanlatix.alrivio.room.micseat.MicSeatFragment as SeatViewProvider
import imagecache.ImageCacheSettings
import toast.ToastUtil

/**
 * carEffectView receives every animation task. topBarLayout and sendGiftNoticeView are only
 * measured, to place those tasks below the top bar and the gift notice channels.
 */
class RoomCarComp(lifecycleOwner: LifecycleOwner,
          private val carEffectView: EffectView,
                  private var topBarLayout: LinearLayoutCompat,
                  private var sendGiftNoticeView: SendGiftNoticeLayout,
          private val l: SeatViewProvider
) : ViewComponent(lifecycleOwner), MemberInfoLister {

    /**
     * May be null. When it is, cached replays, the live notice stream and downloads are all
     * skipped, and nothing plays.
     */
    private val enterEffectViewModel: EnterEffectDataSource? by LazyFactory.create() {
        EnterEffectProvider.getEffect(viewModelStoreOwner)
    }

    /**
     * Built on first use through RoomViewModelFactory. The view models below are created the same
     * way.
     */
    private val chatMessageViewModel: ChatMessageViewModel by createViewModelLazy(
        ChatMessageViewModel::class,
        RoomCarCompSpecialInlinedViewModelsDefaultClosure2(RoomCarCompSpecialInlinedViewModelsDefaultClosure(this))
    ) { RoomViewModelFactory() }

    internal val userDecorViewModel: UserDecorViewModel2? by LazyFactory.create() {
        ProfileManager.getUserDecorViewModel(getHostViewModelOwner())
    }

    private val anchorViewModel: AnchorViewModel2? by LazyFactory.create() {
        AnchorModule.getAnchorViewModel(getHostViewModelOwner())
    }

    internal val vibrator: Vibrator? by lazy(RoomCarCompVibratorClosure2)

    internal val memberViewModel: RoomMemberViewModel by createViewModelLazy(
        RoomMemberViewModel::class,
        RoomCarCompSpecialInlinedViewModelsDefaultClosure4(RoomCarCompSpecialInlinedViewModelsDefaultClosure3(this))
    ) { RoomViewModelFactory() }

    private val deviceViewModel: RoomDeviceViewModel by createViewModelLazy(
        RoomDeviceViewModel::class,
        RoomCarCompSpecialInlinedViewModelsDefaultClosure6(RoomCarCompSpecialInlinedViewModelsDefaultClosure5(this))
    ) { RoomViewModelFactory() }

    private val attrViewModel: RoomAttrViewModel by createViewModelLazy(
        RoomAttrViewModel::class,
        RoomCarCompSpecialInlinedViewModelsDefaultClosure8(RoomCarCompSpecialInlinedViewModelsDefaultClosure7(this))
    ) { RoomViewModelFactory() }

    /**
     * Stays true only until refreshCarEffectState runs in onCreate. After that it is false unless
     * a cached or live car-effect decor reports enabled.
     */
    internal var carEffectEnabled = true

    //region {Lifecycle}

    override fun onCreate() {
        super.onCreate()
        // Observers are registered before the cached items are replayed, so the live stream and
        // the decor updates are being watched from the first refresh onward.
        observeViewModels()
        refreshCarEffectState()
    }

    /**
     * 停止并清空当前车效后重新刷新
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stopping and clearing discards any animations still queued from the previous intent, so
        // the replay below starts on an empty view.
        carEffectView.stop()
        carEffectView.clear()
        refreshCarEffectState()
    }

    /**
     * 刷新车入场开关状态
     */
    private fun refreshCarEffectState() {
        val carEffectDecor =
            userDecorViewModel?.getCachedDecor(ProfileManager.getMyUid(), DecorType.CAR_EFFECT, CarEffectDecor::class.java)
        // A null view model, a missing cache entry or a disabled decor all give false. That blocks
        // effects for every user until a decor update turns the flag on.
        carEffectEnabled = carEffectDecor?.isEnabled() == true
        val effectList = enterEffectViewModel?.getItems()
        // Each cached item is replayed. Items for other rooms are filtered out in
        // handleEnterRoomNotify.
        effectList?.forEach {
            handleEnterRoomNotify(it)
        }
    }

    /**
     * 处理车效房间通知
     */
    internal fun handleEnterRoomNotify(notify: CarNotifyMessage) {
        val currentRoomId = RoomManager.getRoomId()
        val roomId = notify.roomId
        // Notices are dropped when no room is open (null id) or when the notice names a different
        // room.
        if (currentRoomId == null || currentRoomId != roomId) return

        playEnterEffect(notify)
        // 高潜或高等级的其他用户进房时，提示并震动
        val highPotential = (notify.highPotential || notify.userLevel >= 8) && ProfileManager.getMyUid() != notify.uid
        if (highPotential) {
            // The prompt fires only if the anchor check succeeds with true and the
            // vibration-prompt decor then loads as an enabled DecorItem2. Each qualifying notice
            // registers new observers on lifecycleOwner.
            anchorViewModel?.checkIsAnchor()?.observe(lifecycleOwner) {
                if (it is Resource2.Success) {
                    val isAnchor = it.data
                    if (isAnchor == true) {
                        userDecorViewModel?.getDecor(
                            ProfileManager.getMyUid(),
                            DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT,
                            true
                        )?.observe(lifecycleOwner) { result ->
                            if (result is Resource2.Success) {
                                val decor = result.data as? DecorItem2
                                if (decor?.isEnabled == true) {
                                    // The high-potential text takes priority over the high-level
                                    // text when both apply, and the toast is shown with a duration
                                    // of 3000.
                                    ToastUtil.show(if (notify.highPotential) {
                                        ResourceUtils.getString(R.string.room_high_potential_user_tip, notify.userNick)
                                    } else {
                                        ResourceUtils.getString(R.string.room_high_level_user_tip, notify.userNick)
                                    }, 3000)
                                    // With repeat -1 the pattern plays once: wait 1000 ms, vibrate
                                    // 500 ms, then stay off 1000 ms.
                                    vibrator?.vibrate(longArrayOf(1000, 500, 1000), -1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 观察ViewModel的数据变化
     */
    private fun observeViewModels() {
        // 监听个人信息中的车效开关
        userDecorViewModel?.decorMapLiveData?.observe(lifecycleOwner) {
            val currentUid = ProfileManager.getMyUid()
            if (it.containsKey(currentUid)) {
                val decorMap = it[currentUid]
                // A null map for the current uid sets the flag to false. A map without a
                // CAR_EFFECT entry leaves the flag unchanged.
                if (decorMap == null || decorMap.containsKey(DecorType.CAR_EFFECT)) {
                    val carEffectDecor = decorMap?.get(DecorType.CAR_EFFECT) as? CarEffectDecor
                    carEffectEnabled = carEffectDecor?.isEnabled() == true
                }
            }
        }
        // 监听车效
        enterEffectViewModel?.observeTasks()?.observe(lifecycleOwner) { notify ->
            handleEnterRoomNotify(notify)
            // The effect is handled first in every case. The member update and icon caching happen
            // only when the notice carries roomUserInfo.
            val member = notify.roomUserInfo?.let { RoomMemberConverter.toRoomMember(it) } ?: return@observe
            memberViewModel.updateRoomMember(member)
            // Icon config is cached under the uid of the converted member.
            notify.roomUserInfo?.configInfo?.let {
                ProfileManager.cacheUserIconMap(member.uid, it)
            }
        }
    }

    /**
     * 播放车效
     */
    private fun playEnterEffect(notify: CarNotifyMessage) {
        val url = notify.effectiveCarUrl
        // cpType wins even when the URL is empty, so a CP notice with no URL still gets a CP
        // banner. A non-CP notice with no URL gets NONE, which means only the chat message.
        val bannerType = when {
            notify.cpType -> CarBannerType.CP
            url.isEmpty() -> CarBannerType.NONE
            else -> CarBannerType.Normal
        }
        // The checks run in this order: empty URL, user switch off, global config off, image
        // memory cache disabled. Each one falls back to showEnterBanner with the same bannerType.
        if (url.isEmpty()) {
            showEnterBanner(notify, bannerType)
            return
        }
        if (!carEffectEnabled) {
            // Only the entering user sees the reason toast. Other users just get the banner.
            if (notify.uid == ProfileManager.getMyUid()) {
                ToastUtil.show(R.string.room_car_effect_close_by_yourself)
            }
            showEnterBanner(notify, bannerType)
            return
        }
        val globalAllow = attrViewModel.isConfigEnabled(GlobalConfigType.GLOBAL_ROOM_CAR_EFFECT)
        if (!globalAllow) {
            if (notify.uid == ProfileManager.getMyUid()) {
                ToastUtil.show(R.string.room_car_effect_close)
            }
            showEnterBanner(notify, bannerType)
            return
        }
        if (ImageCacheSettings.instance.isMemoryCacheDisabled()) {
            showEnterBanner(notify, bannerType)
            return
        }
        // A null or empty downloaded path falls back to the banner. Otherwise the local path is
        // played, passing isLocal as false.
        enterEffectViewModel?.downloadFile(url, TaskPriority.HIGH, DownloadResType())?.observe(lifecycleOwner) {
            val path = it
            if (path.isNullOrEmpty()) {
                showEnterBanner(notify, bannerType)
            } else {
                showCarEffectWindow(notify, path, false, bannerType)
            }
        }
    }

    internal fun showEnterBanner(notify: CarNotifyMessage, bannerType: CarBannerType) {
        // With NONE, no animation is queued, but the chat enter message is still sent.
        if (bannerType != CarBannerType.NONE) {
            // The offset is the top bar's on-screen y plus its height, the gift notice margin, the
            // channel height and 5 dp. For example, at y 60 and height 100, with margin 10,
            // channels 80 and 5 dp equal to 15 px, the offset is 265 px.
            val topBottom = ViewHitTest.getLocation(topBarLayout)[1] + topBarLayout.measuredHeight
            // Sound follows the microphone mute state from the device view model.
            carEffectView.setMute(deviceViewModel.isMicMuted())
            carEffectView.addTask(
                AnimationTask(
                    url = "", isCarEffect = true, acceleration = false,
                    type = bannerType, data = notify,
                    verticalOffset = topBottom + SendGiftNoticeLayout.defaultTopMargin.toInt() + sendGiftNoticeView.getChannelsHeight() + DensityUtils.dp2px(5f)
                )
            )
        }
        sendEnterNotification(notify)
    }

    internal fun showCarEffectWindow(notify: CarNotifyMessage, url: String, isLocal: Boolean, bannerType: CarBannerType) {
        val topBottom = ViewHitTest.getLocation(topBarLayout)[1] + topBarLayout.measuredHeight
        // A customized car that sets hideEnterTag still plays, but its task type becomes NONE
        // whatever bannerType was chosen.
        val hideEnterTag = notify.userCarExtraConfig?.carCustomizedConfig?.hideEnterTag == true
        val type = if (hideEnterTag) {
            CarBannerType.NONE
        } else {
            bannerType
        }
        carEffectView.setMute(deviceViewModel.isMicMuted())
        carEffectView.addTask(
            AnimationTask(
                url = url, isCarEffect = true, acceleration = false, data = notify, type = type,
                verticalOffset = topBottom + SendGiftNoticeLayout.defaultTopMargin.toInt() + sendGiftNoticeView.getChannelsHeight() + DensityUtils.dp2px(5f)
            )
        )
        // Both display paths end here, so every notice that reaches display adds one chat line,
        // whether or not an animation was queued.
        sendEnterNotification(notify)
    }

    private fun sendEnterNotification(notify: CarNotifyMessage) {
        // The chat line carries the entering user's level, nickname, image URL and uid.
        val message = ChatMessage.create(
            MessageType.ENTER_NOTIFICATION,
            ChatTextContent(
                notify.userLevel,
                notify.userNick,
                notify.userImgUrl,
                notify.uid
            )
        )

        chatMessageViewModel.addMessages(listOf(message))
    }

    companion object
}
