package com.lanlatix.alrivio.room.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.data.json.fromJsonOrNull
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.emotion.data.EmotionKind
import com.lanlatix.alrivio.module.medal.MedalModule
import medal.view.MedalItem
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.PublicScreenDecor
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.adapter.ChatEmotionViewBinder
import com.lanlatix.alrivio.room.chat.adapter.ChatImageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.EmotionResultViewBinder
import com.lanlatix.alrivio.room.chat.adapter.GrabRedPacketResultViewBinder
import com.lanlatix.alrivio.room.chat.adapter.TextMessageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.TextMessageViewBinderHolder
import com.lanlatix.alrivio.room.chat.adapter.LuckyGiftRewardViewBinder
import com.lanlatix.alrivio.room.chat.adapter.SystemMessageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.EnterNotificationViewBinder
import com.lanlatix.alrivio.room.chat.adapter.RouletteViewBinder
import com.lanlatix.alrivio.room.chat.adapter.MyActivityViewBinder
import com.lanlatix.alrivio.room.chat.adapter.UnknownMessageViewBinder
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.data.local.RoomShowLuckyNumberLocalService
import com.lanlatix.alrivio.room.chat.dialog.LuckyNumberUseCoinDialog
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.data.SendEmotionScene
import com.lanlatix.alrivio.room.emotion.RoomEmotionPackageFragment
import com.lanlatix.alrivio.room.gift.SendGiftFromChatDialog
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.qmuiteam.qmui.skin.QMUISkinManager
import chatlistener.LuckyNumberPlusIcListener
import eh.MedalListLister
import memberinfo.MemberInfoLister
import memberlistener.MemberRoomRoleLister
import density.DensityUtils as DensityUtil
import message.ChatMessage
import message.EmotionMessageContent
import chat.content.SayHiMessageData
import message.TextMessage
import chatlistener.AvatarClickListener
import qg.ChatMessageActionListener
import rg.ChatMessageAdapter
import rg.LiveMessageRecyclerHelper
import app.notify.LuckyNumberConfig
import com.lanlatix.alrivio.room.databinding.FragmentChatMessageBinding
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import common.fastLazy
import xs.Popup
import xs.Popups
import viewutil.gone
import viewutil.invisible
import viewutil.visible
import toast.ToastUtil
import com.lanlatix.alrivio.module.emotion.EmotionModule as EmotionServiceHolder
import emotion.EmotionListener
import anchorinfo.AnchorInfoListener
import com.lanlatix.alrivio.module.anchor.AnchorModule

class ChatMessageFragment :
    BaseFragment(R.layout.fragment_chat_message),
    AvatarClickListener,
    ChatMessageActionListener,
    MemberInfoLister,
    AnchorInfoListener,
    MemberRoomRoleLister,
    EmotionListener,
    MedalListLister,
    LuckyNumberPlusIcListener {

    companion object {
        private const val TAG = "ChatMessageFragment"
    }

    private val binding by viewBinding(FragmentChatMessageBinding::bind)

    private val chatMessageViewModel by activityViewModels<ChatMessageViewModel> { RoomViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val anchorViewModel by fastLazy { AnchorModule.getAnchorViewModel(this) }

    private lateinit var layoutManager: LinearLayoutManager
    private var adapter: ChatMessageAdapter<ChatMessage>? = null

    /**
     * 消息处理帮助类
     */
    private var liveMessageRecyclerHelper: LiveMessageRecyclerHelper<ChatMessage>? = null

    /**
     * 支持操作
     */
    private val messageOpItems = arrayListOf(
        ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_report)
    )

    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    private val emotionViewModel by fastLazy { EmotionServiceHolder.getEmotionViewModel(requireActivity()) }

    private var clickTime: Long = 0
    private val medalViewModel by fastLazy { MedalModule.obtainMedalViewModel(requireActivity()) }
    private val userDecorViewModel by fastLazy { ProfileManager.getUserDecorViewModel(this) }

    private var showChatMsg = true

    override fun initViews() {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.messageRv.layoutManager = layoutManager

        // The helper and adapter are created only with a context; without one adapter stays null
        // and every later adapter call is skipped.
        context?.let {
            val helper = LiveMessageRecyclerHelper<ChatMessage>(it)
            helper.bindRecyclerView(binding.messageRv)
            helper.setListener(object : LiveMessageRecyclerHelper.Listener {
                override fun onUnreadChanged() {
                    handleUnReadText()
                }

                override fun onUnreadCountChanged(position: Long) {
                    handleUnReadText(position)
                }
            })

            val holder = TextMessageViewBinderHolder()
            adapter = ChatMessageAdapter(helper, holder)
            liveMessageRecyclerHelper = helper
        }

        binding.clUnread.setOnClickListener {
            clickUnreadText()
        }

        // Each message type gets its binder; a type without one falls back to the unknown-message
        // binder.
        adapter?.register(ChatMessage::class)?.let {
            it.to(
                TextMessageViewBinder(this, this, this, this, this),
                EmotionResultViewBinder(this, this, this, this, this, this),
                SystemMessageViewBinder(this),
                EnterNotificationViewBinder(this),
                GrabRedPacketResultViewBinder(this, this),
                RouletteViewBinder(),
                ChatImageViewBinder(this, this, this, this, this),
                MyActivityViewBinder(),
                LuckyGiftRewardViewBinder(),
                ChatEmotionViewBinder(this, this, this, this, this, this),
                UnknownMessageViewBinder(this)
            )?.withKotlinClassLinker(ChatMessageViewBinderSelector)
        }

        binding.messageRv.adapter = adapter

        // Despite its name this registers the clear-screen observer; it must run after the adapter
        // and layout manager exist.
        clearRoomChatMes()
    }

    /**
     * 单条消息位移动画，结束后淡出
     *
     * @param view  消息项view
     * @param showTip  是否显示toast提示
     */
    private fun animateMessage(view: View, showTip: Boolean) {
        // Translation from 0 to 0 moves nothing; the 500 ms run only delays the fade-out that
        // starts when it ends.
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, 0f)
        animator.duration = 500 // 设置动画持续时间，单位为毫秒
        animator.interpolator = AccelerateInterpolator() // 设置动画插值器

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                fadeOut(view, showTip)
            }
        })

        animator.start()
    }

    /**
     * 获取第一个和最后一个可见项view
     */
    private fun animateMessages() {
        //加载第一个可见项，最后一个可见项
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Positions are -1 when nothing is laid out; if first exceeds last there is nothing to
        // animate.
        if (firstVisibleItemPosition > lastVisibleItemPosition) return

        // Walking from the bottom up, only the item at the last visible position gets showTip, so
        // the success toast shows once per clear.
        for (i in lastVisibleItemPosition downTo firstVisibleItemPosition) {
            val view = binding.messageRv.findViewHolderForAdapterPosition(i)
            if(view != null){
                animateMessage(view.itemView, i == layoutManager.findLastVisibleItemPosition())
            }

        }
    }

    /**
     * 淡出
     */
    private fun fadeOut(view: View, showTip: Boolean) {
        if (showTip) {
            ToastUtil.showRes(R.string.room_clean_screen_success_tip)
        }

        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val handler = Handler(Looper.getMainLooper())
        animator.duration = 500 // 设置动画持续时间，单位为毫秒
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Each faded item clears the whole adapter when its fade ends, so the list is
                // emptied by the first item to finish and later calls find it already empty.
                adapter?.clear()
                chatMessageViewModel.resetAtMeMessage()
                // The recycled item view is faded back in after 500 ms so new messages bound to it
                // later are visible.
                handler.postDelayed(Runnable { fadeIn(view) }, 500)
            }
        })

        animator.start()
    }

    /**
     * 显示view
     */
    private fun fadeIn(view: View) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        // Zero duration restores alpha to 1 at once.
        animator.duration = 0 // 设置动画持续时间，单位为毫秒
        animator.addListener(AnimationEndListener())
        animator.start()
    }

    private class AnimationEndListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
        }
    }

    /**
     * 清除房间聊天消息
     */
    private fun clearRoomChatMes() {
        chatMessageViewModel.getChatVisibleLiveData().observe(viewLifecycleOwner, Observer {
            if (it) {
                // A missing adapter counts as not empty, so it goes to the animation branch, which
                // finds no views to animate.
                val isEmpty = adapter?.currentList?.isEmpty() ?: false
                if (isEmpty) {
                    ToastUtil.showRes(R.string.room_clean_screen_empty_tip)
                    // hideChat is called on both branches so the clear request is consumed and
                    // does not fire again.
                    chatMessageViewModel.hideChat()
                } else {
                    // 逐条执行清屏动画
                    animateMessages()
                    chatMessageViewModel.hideChat()

                }
            }
        })
    }

    /**
     * 点击未读提示，跳转到@我的消息或最新消息
     */
    private fun clickUnreadText() {
        // An unread @-me message wins over plain unread messages; its position is read before
        // clearAtMeMessage so the clear cannot reset the value used for the scroll.
        val atMeMessage = chatMessageViewModel.atMeMessage
        if (atMeMessage != null && !atMeMessage.isRead) {
            val position = chatMessageViewModel.getAtMeMsgPosition()
            chatMessageViewModel.clearAtMeMessage()
            // A negative position means the @-me message is not in the list, so the view falls
            // back to the newest message.
            if (position < 0) {
                liveMessageRecyclerHelper?.scrollToBottom()
            } else {
                liveMessageRecyclerHelper?.scrollToPosition(position)
            }
            chatMessageViewModel.refreshChatState()
        } else {
            liveMessageRecyclerHelper?.scrollToBottom()
            liveMessageRecyclerHelper?.clearUnread()
        }
    }

    /**
     * The default reads the helper's unread count, so callers without a count still reflect the
     * current state; a missing helper counts as 0.
     */
    private fun handleUnReadText(position: Long = liveMessageRecyclerHelper?.unreadCount ?: 0L) {
        if (!isFragmentActive()) return
        val atMeMessage = chatMessageViewModel.atMeMessage
        val atMeRead = atMeMessage?.isRead
        // The banner shows when there are unread messages or an @-me message is still unread; an
        // unread @-me message takes the @-me text, otherwise the generic unread text is used.
        if (position > 0 || atMeRead == false) {
            binding.clUnread.visible()

            if (atMeRead == null || atMeRead) {
                binding.tvUnread.text = ResourceUtils.getString(R.string.room_chat_message_unread)
            } else {
                binding.tvUnread.text = ResourceUtils.getString(R.string.room_chat_message_at_me)
            }
        } else {
            binding.clUnread.gone()
        }
    }

    override fun observeViewModel() {
        chatMessageViewModel.getMessagesLiveData().observe(
            viewLifecycleOwner,
            Observer { messages ->
                if (showChatMsg) {
                    adapter?.submitList(messages)
                } else {
                    adapter?.submitList(emptyList())
                }
            }
        )

        chatMessageViewModel.getAtMeMessageEvent().observeEvent(viewLifecycleOwner) {
            handleUnReadText()
        }

        // 处理表情回调
        emotionViewModel?.emotionNotifyLiveData?.observeEvent(viewLifecycleOwner) { emotionEvent ->
            if (emotionEvent.seatIndex >= 0) {
                return@observeEvent
            }
            chatMessageViewModel.addMessages(
                listOf(
                    ChatMessage.create(
                        MessageType.EMOTION,
                        EmotionMessageContent(emotionEvent)
                    )
                )
            )
        }

        userDecorViewModel?.decorMapLiveData?.observe(viewLifecycleOwner) {
            // Updates for other users' decors are ignored; only the current user's setting
            // controls this screen.
            if (!it.containsKey(ProfileManager.getMyUid())) return@observe

            val decors = it[ProfileManager.getMyUid()]
            // Decor maps without a public-screen entry leave visibility unchanged; only a missing
            // map for this uid or an entry whose isOpen is not true hides the chat.
            if (decors != null && !decors.containsKey(DecorType.PUBLIC_SCREEN)) return@observe
            val visible = (decors?.get(DecorType.PUBLIC_SCREEN) as? PublicScreenDecor)?.isOpen == true
            setChatMsgVisible(visible)
        }

        chatMessageViewModel.getMessageInsertEvent().observeEvent(viewLifecycleOwner) {
            adapter?.notifyItemChanged(it.first)
        }

        emotionViewModel?.sendResultLiveData?.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    (parentFragment as? RoomEmotionPackageFragment)?.onEmotionSendSuccess()
                }
                is Resource.Failure -> {
                    when (it.error.serverCode) {
                        // Too little currency offers a recharge dialog on the current activity; if
                        // it is not a FragmentActivity nothing is shown.
                        ServerCode.CURRENCY_NOT_ENOUGH.code -> {
                            (AppUtil.getCurrentActivity() as? FragmentActivity)?.let { fm ->
                                CommonDialog.CommonDialogBuilder()
                                    .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_gold_coin_not_enough_dialog_msg))
                                    .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_recharge))
                                    .setCancelable(true)
                                    .setOnPositive(OpenWalletAction(fm))
                                    .show(fm.supportFragmentManager)
                            }
                        }

                        ServerCode.ROOM_CHAT_MUTE.code -> {
                            ToastUtil.showText(ResourceUtils.getString(R.string.room_chat_close))
                        }

                        else -> {
                            ToastUtil.showFailure(it)
                        }
                    }
                }
                else -> {

                }
            }
        }
    }


    override fun loadData() {
        super.loadData()
        // The snapshot is submitted right after initChat so the list fills before the next
        // LiveData emission.
        chatMessageViewModel.initChat()
        adapter?.submitList(chatMessageViewModel.getMessagesSnapshot())
        chatMessageViewModel.refreshChatState()

        chatMessageViewModel.setInChatPage(true)

        // The server's public-screen setting decides visibility; non-success results leave the
        // current state as is.
        userDecorViewModel?.getDecor(ProfileManager.getMyUid(), DecorType.PUBLIC_SCREEN, false)?.observe(viewLifecycleOwner){
            if (it is Resource.Success) setChatMsgVisible((it.data as? PublicScreenDecor)?.isOpen == true)
        }
    }

    override fun onAvatarClick(uid: Long) {
        val bundle = Bundle()
        bundle.putLong("extra_uid", uid)
        val fragment = RoomMemberInfoFragment()
        fragment.arguments = bundle
        fragment.show(childFragmentManager)
    }

    /**
     * A new intent reloads chat state the same way as the first load.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    override fun checkIsAnchor(callback: (Boolean) -> Unit) {
        super.checkIsAnchor(callback)
        // Observes with the view as owner and stops once a result arrives, so rebinding does not
        // pile up observers.
        if (!isFragmentActive()) return
        val liveData = anchorViewModel?.observeIsAnchor() ?: return
        liveData.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                callback.invoke((value as? Resource.Success<*>)?.data == true)
                if (value is Resource.Success<*> || value is Resource.Failure) {
                    liveData.removeObserver(this)
                }
            }
        })
    }

    override fun getMedalList(
        scene: Int,
        medalIds: List<Long>,
        callback: (List<MedalItem>?) -> Unit
    ) {
        // When the view is gone the callback gets null at once, since viewLifecycleOwner cannot be
        // observed.
        if (!isFragmentActive()) {
            callback.invoke(null)
            return
        }
        medalViewModel?.observeGiftWishes(0, scene, medalIds)?.observe(viewLifecycleOwner) {
            callback.invoke(it.filterNotNull())
        }
    }

    override fun getAndDownloadEmotionResultPath(
        initSource: Int,
        kind: Int,
        id: Int,
        callback: (Resource<List<String>>) -> Unit
    ) {
        // When the view is gone the caller gets a failure with an empty ErrorInfo instead of no
        // answer.
        if (!isFragmentActive()) {
            callback.invoke(Resource.Failure(ErrorInfo()))
            return
        }
        emotionViewModel?.getAndDownloadEmotionResultPath(initSource, kind, id)?.observe(viewLifecycleOwner) {
            callback.invoke(it)
        }
    }

    override fun plusIcClick(emotionInfo: EmotionMessageContent) {
        // Taps within 5000 ms of the last accepted tap are refused with a toast; clickTime is set
        // only after this check passes, so refused taps do not restart the window.
        if (System.currentTimeMillis() - clickTime < 5000) {
            ToastUtil.showRes(R.string.game_lucky_wheel_over)
            return
        }
        val fromJson = fromJsonOrNull(
            attrViewModel.luckyNumbers.getOrNull(0),
            LuckyNumberConfig::class.java
        )
        clickTime = System.currentTimeMillis()
        // Priced emotions ask for confirmation unless the user chose not to be reminded again; a
        // null price counts as 0, so it never asks on that ground alone.
        val showProtect = (emotionInfo.emotion.emotionInfo.price ?: 0) > 0 &&
                !RoomShowLuckyNumberLocalService.hadShowDialog
        // No dialog is needed only when a lucky-number config parses and its coin is either 0 or
        // equal to the coin last confirmed by the user; a missing or unparsable config always
        // asks.
        val showDialog = !(fromJson != null &&
                (RoomShowLuckyNumberLocalService.settingCoinValue == fromJson.price || fromJson.price == 0)) // 是否弹窗提示
        // Either reason shows the dialog only for lucky-number emotions; every other kind is sent
        // at once.
        if ((showProtect|| showDialog ) &&
            emotionInfo.emotion.emotionInfo.kind == EmotionKind.LuckyNumber.kind// 非幸运玩法不进行弹窗提示
        ) {
            val dialog = LuckyNumberUseCoinDialog.newInstance(
                { // 确认使用金币回调
                    emotionViewModel?.sendEmotion(
                        emotionInfo.emotion.emotionInfo.id,
                        SendEmotionScene.LUCKY_NUMBER.scene
                    )
                    // The confirmed coin is stored so that the next send with the same config coin
                    // skips the dialog; a null config stores 0.
                    RoomShowLuckyNumberLocalService.settingCoinValue = fromJson?.price ?: 0
                },
                fromJson?.price ?: 0
            )
            dialog.show(childFragmentManager)
        } else {
            emotionViewModel?.sendEmotion(emotionInfo.emotion.emotionInfo.id, SendEmotionScene.LUCKY_NUMBER.scene)
        }
    }

    override fun popupMessageOpWindow(view: View, message: ChatMessage) {
        context?.let {
            var popup: Popup? = null
            val adapter = ArrayAdapter(it, com.lanlatix.alrivio.R.layout.item_popup_list_big, messageOpItems)
            popup = Popups.listPopup(
                it,
                DensityUtil.dp2px(it, 78),
                DensityUtil.dp2px(it, 180),
                adapter
            ) { _, _, position, _ ->
                when (position) {
                    // Position 0 is the report entry, the only item in messageOpItems.
                    0 -> {
                        val reportFragment =
                            Router.getFragment("/common_report") as BaseDialogFragment?
                        reportFragment?.let { fragment ->
                            val bundle = Bundle()
                            bundle.putLong("extra_uid", message.sendUid)
                            bundle.putInt(
                                "extra_report_from",
                                ReportFrom.CHAT_MESSAGE.scene
                            )
                            bundle.putSerializable(
                                "extra_report_type",
                                ReportType.ROOM_CHAT
                            )
                            val messageContent = message.content
                            // Only text messages attach their text as report evidence; other
                            // content is reported by uid and type alone.
                            if (messageContent is TextMessage) {
                                bundle.putStringArrayList(
                                    "extra_report_items",
                                    arrayListOf(messageContent.text)
                                )
                            }
                            fragment.arguments = bundle
                            fragment.show(childFragmentManager)
                        }
                    }
                }
                // The popup is dismissed after any choice; popup is assigned before any click can
                // arrive.
                popup?.dismiss()
            }.animStyle(3)
                .preferredDirection(0)
                .shadow(true)
                .skinManager(QMUISkinManager.defaultInstance(it))
                .show(view)
        }
    }

    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        // When the view is gone the callback gets null rather than waiting.
        if (!isFragmentActive()) {
            callback.invoke(null)
            return
        }
        memberViewModel.getRoomMemberInfo(uid, GetProfileScene.ROOM_CHAT)
            .observe(viewLifecycleOwner) {
                callback.invoke(if (it is Resource.Success) it.data else null)
            }
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun sayHi(uid: Long, message: ChatMessage) {
        chatMessageViewModel.sayHi(uid, message)
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getRoomRole(uid)
    }

    override fun showSayHi(): Boolean {
        // Say-hi is offered only when a say-hi config is present.
        return chatMessageViewModel.getChatConfig() != null
    }

    override fun sendSayHiGift(sayHiData: SayHiMessageData) {
        activity?.let {
            val fragmentManager = it.supportFragmentManager
            val bundle = Bundle()
            bundle.putLong("extra_to_uid", sayHiData.toUid)
            bundle.putLong("extra_gift_id", sayHiData.giftId)
            val dialog = SendGiftFromChatDialog()
            dialog.arguments = bundle
            dialog.show(fragmentManager)
        }
    }

    override fun getSendLuckyNumberCoin(): Int? {
        // Only the first lucky-number config string is read; a missing or unparsable one yields
        // null.
        val fromJson = fromJsonOrNull(
            attrViewModel.luckyNumbers.getOrNull(0),
            LuckyNumberConfig::class.java
        )
        return fromJson?.price
    }

    private fun setChatMsgVisible(show: Boolean) {
        showChatMsg = show
        if (show) {
            // Hiding uses invisible rather than gone so the layout keeps its space; showing
            // resubmits the snapshot and refreshes the unread banner.
            binding.root.visible()
            adapter?.submitList(chatMessageViewModel.getMessagesSnapshot())
            handleUnReadText()
        } else {
            binding.root.invisible()
        }
    }
}
