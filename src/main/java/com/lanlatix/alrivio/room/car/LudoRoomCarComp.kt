/*
 * Turns car enter notifies into on-screen car animations and chat enter notices, and refreshes
 * room member data from live notifies. In onCreate the component first subscribes to the
 * enter-effect source's task stream, then handles the items that source already holds. Both paths
 * go through handleEffectNotify into showCarEffect. Each notify adds at most one animation task to
 * carEffectView and exactly one enter notice to the chat view model. All three view models are
 * resolved lazily, and only methods reached from onCreate read them.
 */
package com.lanlatix.alrivio.room.car

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.data.CarBannerType
import com.lanlatix.alrivio.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.roomenter.RoomUserEnterAttr as CarNotifyMessage
import memberinfo.MemberInfoLister
import animation.AnimationTask
import profile.download.DownloadRepository as EnterEffectDataSource
import message.ChatMessage
import message.ChatTextContent
import roomproto.RoomMemberConverter
import common.LazyFactory
import density.DensityUtils
import com.lanlatix.alrivio.module.entereffect.entereffect.EnterEffectModule as RoomModule

/**
 * Plays car enter effects in the Ludo room and posts the matching enter notices to the chat.
 */
class LudoRoomCarComp(
    lifecycleOwner: LifecycleOwner,
    val carEffectView: EffectView,
    var sendGiftNoticeView: SendGiftNoticeLayout
) : ViewComponent(lifecycleOwner), MemberInfoLister {

    /**
     * This can resolve to null. Every caller uses safe calls, so with no source neither live nor
     * held notifies are handled at all.
     */
    private val enterEffectViewModel: Lazy<EnterEffectDataSource?> =
        LazyFactory.create { RoomModule.getEffect(viewModelStoreOwner) }
    private val chatMessageViewModel: Lazy<ChatMessageViewModel> =
        viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    private fun getChatMessageViewModel(): ChatMessageViewModel {
        return chatMessageViewModel.value
    }
    private fun getEnterEffectViewModel(): EnterEffectDataSource? {
        return enterEffectViewModel.value
    }
    private val memberViewModel: Lazy<RoomMemberViewModel> =
        viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private fun getMemberViewModelInstance(): RoomMemberViewModel {
        return memberViewModel.value
    }

    /**
     * Puts the notify's level, nick, avatar url and uid into one ENTER_NOTIFICATION message and
     * adds it as a single-element list.
     */
    private fun postEnterMessage(message: CarNotifyMessage) {
        getChatMessageViewModel().addMessages(
            listOf(
                ChatMessage.create(
                    MessageType.ENTER_NOTIFICATION, ChatTextContent(
                        message.userLevel, message.userNick, message.userImgUrl, message.uid
                    )
                )
            )
        )
    }
    private fun handleEffectNotify(message: CarNotifyMessage) {
        showCarEffect(message)
    }

    /**
     * Handles the held items in list order, each exactly as a live notify would be handled.
     */
    private fun playPendingEffects() {
        getEnterEffectViewModel()?.getItems()?.forEach {
            handleEffectNotify(it)
        }
    }

    private fun showCarEffect(message: CarNotifyMessage) {
        val giftBanner = message.effectiveCarUrl
        // cpType is checked first, so a CP notify gets the CP banner even when its banner text is
        // empty; only non-CP notifies with an empty banner skip the animation.
        val type = when {
            message.cpType -> CarBannerType.CP
            giftBanner.isEmpty() -> CarBannerType.NONE
            else -> CarBannerType.Normal
        }
        if (type == CarBannerType.NONE) {
            postEnterMessage(message)
        } else {
            // 先将麦位动画的礼物通道进行设置
            val verticalOffset = sendGiftNoticeView.getChannelsHeight() + DensityUtils.dp2px(2f)
            // The url is left empty and the whole notify is carried as data. The offset is the
            // gift channels' height plus 2dp; for example, 120px of channels at density 3 gives
            // 126px.
            carEffectView.addTask(
                AnimationTask(
                    url = "",
                    data = message,
                    isCarEffect = true,
                    verticalOffset = verticalOffset,
                    acceleration = true,
                    type = type
                )
            )
            // Both branches post the same notice, so a notify that gets an animation also appears
            // in chat, after its task is queued.
            postEnterMessage(message)
        }
    }

    private fun observeViewModels() {
        // Each live notify first drives the effect and chat notice, then refreshes member data.
        getEnterEffectViewModel()?.observeTasks()?.observe(lifecycleOwner) {
            handleEffectNotify(it)
            val convertUser = it.roomUserInfo?.let { data -> RoomMemberConverter.toRoomMember(data) }
            // The member is only updated when roomUserInfo is present and converts to a non-null
            // member; the effect and chat notice above run either way.
            if (convertUser != null) {
                getMemberViewModelInstance().updateRoomMember(convertUser)
                val currentUser = it.roomUserInfo
                // roomUserInfo is read again here. Its configInfo is cached under the converted
                // member's uid, and only when configInfo is present.
                if (currentUser != null) {
                    // 存入缓存
                    currentUser.configInfo?.let { configMap ->
                        ProfileManager.cacheUserIconMap(convertUser.uid, configMap)
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        observeViewModels()
        // Observing starts before the held items are handled. The held items then take the same
        // showCarEffect path, but they never update member data.
        playPendingEffects()
    }
}
