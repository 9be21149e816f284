package com.lanlatix.alrivio.zalvovo.chat.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.chat.message.BaseBubble
import app.chat.message.EmotionBubble
import app.chat.message.QuickTextBubble
import chat.content.ChatMessage
import chat.content.EmotionMsgContent
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotView
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.alrivio.zalvovo.chat.component.GamePlayCallback
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.util.postOnUiThreadDelayed
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.chat.fragment.LandScapeChatFragment
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ChatViewModelApi
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewLocation
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.emotion.effect.EmotionEffectRequest
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import app.settings.Result2 as Result
import core.createLazy
import app.ui.binding.EmotionBubbleBottomBinding
import app.ui.binding.EmotionBubbleLeftBinding
import app.ui.binding.LandscapeEmotionBubbleRightBinding
import app.ui.binding.LandscapeEmotionBubbleTopBinding
import app.ui.binding.QuickChatBubbleBottomBinding
import app.ui.binding.QuickChatBubbleLeftBinding
import app.ui.binding.QuickChatBubbleTopBinding
import app.ui.binding.SingleTextBinding
import dimen.dp
import app.emotion.SendEmotionNotify
import toast.ToastUtil
import viewutil.ViewVisibilityUtils
import java.util.LinkedList
import java.util.Queue

class ZalvoVoLandScapeChatComp(
    lifecycleOwner: LifecycleOwner,
    private val chatViewModel: ChatViewModelApi?,
    private val fcv: FrameLayout,
    private val vMessage: View,
    private val messageDotView: DotView,
    private val vEmotion: View,
    private val emotionContainer: ConstraintLayout,
): ViewComponent(lifecycleOwner) {

    val messageViewModel by activityViewModels<ZalvoVoChatMessageViewModel>()

    private val emotionViewModel = createLazy { EmotionModule.createEmotionViewModel(viewModelStoreOwner) }
    private val emotionViewModelV2 get() = emotionViewModel.value

    private val messageDot = Dot(mutableListOf(), "MessageDot")

    // 保存每个玩家位置的View引用
    private val playerAvatarViews = HashMap<Long, View>(4)

    // 每个 UID 维护一个待展示的消息队列
    private val messageQueues = HashMap<Long, Queue<BaseBubble>>(4)

    // 每个 UID 对应的表情气泡视图
    private val emotionBubbles = HashMap<Long, Pair<CocosViewLocation, View>>(4)

    // 每个 UID 对应的文本气泡视图
    private val quickTextBubbles = HashMap<Long, Pair<CocosViewLocation, View>>(4)

    private var chatFragment: LandScapeChatFragment? = null


    override fun onCreate() {
        super.onCreate()
        bindMessageDot()
        observeViewModel()
    }

    /** 布局消息按钮　 */
    private fun layoutMessageView(position: CocosPosition, size: CocosViewSize) {
        // 设置大小
        val messageViewParams = vMessage.layoutParams as ConstraintLayout.LayoutParams
        messageViewParams.width = size.width
        messageViewParams.height = size.height
        // The position is the button centre; for example x = 100 and width = 40 give a left margin
        // of 80.
        messageViewParams.leftMargin = (position.x - size.width / 2).toInt()
        messageViewParams.bottomMargin = (position.y - size.height / 2).toInt()
        vMessage.layoutParams = messageViewParams

        // 配置消息按钮上的未读消息小红点位置
        val messageDotViewParams = messageDotView.layoutParams as ConstraintLayout.LayoutParams
        // The dot starts three quarters of the way across the button; for example a width of 40
        // gives a left margin of 30.
        messageDotViewParams.leftMargin = (size.width * 0.75f).toInt()
        messageDotViewParams.topMargin = 1.dp
        messageDotView.layoutParams = messageDotViewParams
    }

    /** 监听消息按钮未读消息数据更新 */
    private fun bindMessageDot() {
        messageDotView.observeDot(lifecycleOwner, messageDot)
    }

    /** 监听数据更新 */
    private fun observeViewModel() {

        // 监听未读消息数更新
        messageViewModel.unreadCount.observe(lifecycleOwner) {
            // A null or missing mute state counts as not muted, which keeps the dot hidden.
            val isMute = chatViewModel?.muteState?.value ?: false
            updateMessageDot(it, isMute)
        }

        // 监听消息按钮位置
        chatViewModel?.quickTextState?.observe(lifecycleOwner) { rep ->
            layoutMessageView(rep.position, rep.size)
        }

        // 监听是否允许显示消息
        chatViewModel?.muteState?.observe(lifecycleOwner) { isMute ->
            val unreadCount = messageViewModel.unreadCount.value ?: 0L
            updateMessageDot(unreadCount, isMute)
        }

        chatViewModel?.currentRoomState?.observe(lifecycleOwner) { rep ->
            layoutEmotionView(rep.position, rep.size)
        }

        // 清空所有消息气泡
        chatViewModel?.sendingState?.observe(lifecycleOwner) {
            // Any sendingState change hides the bubbles and drops everything waiting in the
            // queues.
            clearBubbles()
        }

        // 监听表情选择与表情消息通知
        emotionViewModelV2?.run {
            sentEmotionFlow.observe(lifecycleOwner) {
                playEmotion(it.first, it.second)
            }
            emotionStateFlow.observeTracked(lifecycleOwner) {
                sendEmotionMessage(it)
            }

        }

        // 监听快捷消息
        messageViewModel.quickTextLiveData.observeTracked(lifecycleOwner) {
            addMessageToQueue(QuickTextBubble(it.sortOrder, it))
        }

        // 关闭聊天面板
        messageViewModel.refreshEvent.observeTracked(lifecycleOwner) {
            dismissChatFragment()
        }
    }

    /** 发送表情 */
    private fun playEmotion(emotionInfo: EmotionInfo, scene: SendEmotionScene) {
        val roomId = chatViewModel?.roomId ?: return
        // A failed room id is shown as an error and nothing is sent; the cast below is safe only
        // because of this check.
        if (roomId is Result.Failure) return ToastUtil.showError(roomId)
        val emotionId = emotionInfo.id
        val sceneWrapper = scene

        emotionViewModelV2?.sendEmotion(
            (roomId as Result.Success<Long>).value,
            emotionId,
            sceneWrapper
        )?.observe(lifecycleOwner) { rep ->
            if (rep is Result.Success) {
                dismissChatFragment()
            } else {
                ToastUtil.showError(rep)
            }
        }
    }

    /** 接收表情 */
    fun sendEmotionMessage(emotionNotify: SendEmotionNotify) {
        when (SendEmotionScene.fromValue(emotionNotify.useScene)) {

            // Room and mic emotions only show a bubble; game emotions are also added to the chat
            // message list.
            SendEmotionScene.ROOM_CHAT, SendEmotionScene.MIC -> {
                addMessageToQueue(EmotionBubble(emotionNotify.fromUid, emotionNotify.emotionInfo, emotionNotify.resultIndex))
            }

            // 游戏内表情同时加入消息列表
            SendEmotionScene.COCOS_GAME -> {
                messageViewModel.addMessages(
                    listOf(
                        ChatMessage.ChatMessageBuilder.build(
                            MessageType.EMOTION,
                            EmotionMsgContent(emotionNotify),
                            emotionNotify.fromUid,
                        )
                    )
                )
                addMessageToQueue(EmotionBubble(emotionNotify.fromUid, emotionNotify.emotionInfo, emotionNotify.resultIndex))
            }

            else -> {}
        }
    }

    /** 处理新消息，进入队列并视情况开始播放 */
    fun addMessageToQueue(data: BaseBubble) {
        val uid = data.uid

        // One FIFO queue per uid, created on first use, so bubbles from different players play
        // side by side while each player's own bubbles play strictly one after another.
        val queue = messageQueues.getOrPut(uid) { LinkedList() }
        queue.offer(data)

        // A visible emotion or quick-text bubble for this uid means a chain is already running;
        // its end callback calls showNextMessage, which will drain this entry, so starting here
        // too would show two bubbles at once.
        if (hasVisibleBubble(uid)) {
            // 当前有消息正在显示，不处理
        } else {
            // 没有显示中的任务，立即显示下一条
            showNextMessage(uid)
        }
    }

    /** 开始显示指定 UID 的下一条消息 */
    fun showNextMessage(uid: Long) {
        // Called again from each bubble's end path, error path and failed position lookup, so
        // every path keeps the queue draining; an empty or missing queue simply ends the chain.
        val queue = messageQueues[uid]
        val message = queue?.poll()
        if (message == null) {
            return
        }

        // Any other BaseBubble subtype is dropped here without calling showNextMessage, so the
        // rest of that uid's queue waits until a new message arrives.
        when (message) {
            is EmotionBubble -> {
                showEmotionBubble(message)
            }
            is QuickTextBubble -> {
                showQuickTextBubble(message)
            }
        }
    }

    /** 判断指定UID是否有显示中的 View */
    fun hasVisibleBubble(uid: Long): Boolean {
        // Only visibility is checked, so a bubble that was hidden by clearBubbles counts as idle
        // and the next queued message starts at once.
        return emotionBubbles[uid]?.second?.isVisible == true ||
                quickTextBubbles[uid]?.second?.isVisible == true
    }

    /** 显示指定的表情气泡 */
    fun showEmotionBubble(emotionBubble: EmotionBubble) {
        val uid = emotionBubble.uid

        // 已有表情气泡：直接播放
        emotionBubbles[uid]?.let { (location, viewHolder) ->
            showEmotionEffect(
                createEmotionView(location, viewHolder),
                emotionBubble,
                { if (isAlive) ViewVisibilityUtils.show(viewHolder) },
                { if (isAlive) ViewVisibilityUtils.gone(viewHolder) },
                { if (isAlive) ViewVisibilityUtils.gone(viewHolder) },
            )

        } ?: run {

            // 获取头像位置数据
            chatViewModel?.getMessageFlow(uid)?.observe(viewLifecycleOwner) { rep ->
                if (rep is Result.Success) {
                    val data = rep.value
                    val position = data.position
                    val size = data.size
                    // An unknown location value falls back to BOTTOM, so a bubble is always placed
                    // somewhere.
                    val location = CocosViewLocation.fromValue(data.location) ?: CocosViewLocation.BOTTOM

                    // 创建头像占位View
                    var playerAvatarView = emotionContainer.findViewWithTag<View>("playerAvatar_$uid")
                    if (playerAvatarView == null) {
                        playerAvatarView = View(context).apply {
                            // A generated id is needed because the bubble constraints below refer
                            // to this view by id.
                            id = View.generateViewId()
                            tag = "playerAvatar_$uid"
                            // 占位背景
                            background = ResourceUtil.getDrawable(R.drawable.common_33000000_radius_12_bg)
                        }
                        emotionContainer.addView(playerAvatarView)
                    }

                    // 更新头像位置和大小
                    val containerParams = playerAvatarView.layoutParams as ConstraintLayout.LayoutParams
                    containerParams.width = size.width
                    containerParams.height = size.height
                    // Constraint target 0 is the parent, so the margins below are measured from
                    // the container's left and bottom edges.
                    containerParams.leftToLeft = 0
                    containerParams.bottomToBottom = 0
                    // The position is the avatar centre, so half the size is taken off to get the
                    // edge; for example x = 200 and width = 80 give a left margin of 160.
                    containerParams.leftMargin = (position.x - size.width / 2).toInt()
                    containerParams.bottomMargin = (position.y - size.height / 2).toInt()
                    playerAvatarView.layoutParams = containerParams

                    // 保存View引用
                    playerAvatarViews[uid] = playerAvatarView

                    // 创建表情气泡
                    val root = when (location) {
                        CocosViewLocation.CENTER,
                        CocosViewLocation.TOP,
                        CocosViewLocation.TOP_LEFT,
                        CocosViewLocation.TOP_RIGHT -> {
                            // Inflating with attachToRoot true adds the view to emotionContainer
                            // at once, so its layoutParams are already ConstraintLayout params
                            // when they are cast below.
                            LandscapeEmotionBubbleTopBinding.inflate(
                                LayoutInflater.from(context), emotionContainer, true
                            ).root.apply {
                                (layoutParams as ConstraintLayout.LayoutParams).run {
                                    leftToLeft = playerAvatarView.id
                                    rightToRight = playerAvatarView.id
                                    topToBottom = playerAvatarView.id
                                    // Assigning layoutParams back is what makes the view take the
                                    // new constraints and request a new layout.
                                    layoutParams = this
                                }
                            }
                        }

                        CocosViewLocation.BOTTOM,
                        CocosViewLocation.BOTTOM_LEFT,
                        CocosViewLocation.BOTTOM_RIGHT -> {
                            EmotionBubbleBottomBinding.inflate(
                                LayoutInflater.from(context), emotionContainer, true
                            ).root.apply {
                                (layoutParams as ConstraintLayout.LayoutParams).run {
                                    leftToLeft = playerAvatarView.id
                                    rightToRight = playerAvatarView.id
                                    bottomToTop = playerAvatarView.id
                                    layoutParams = this
                                }
                            }
                        }

                        CocosViewLocation.LEFT -> {
                            EmotionBubbleLeftBinding.inflate(
                                LayoutInflater.from(context), emotionContainer, true
                            ).root.apply {
                                (layoutParams as ConstraintLayout.LayoutParams).run {
                                    leftToRight = playerAvatarView.id
                                    topToTop = playerAvatarView.id
                                    bottomToBottom = playerAvatarView.id
                                    layoutParams = this
                                }
                            }
                        }

                        CocosViewLocation.RIGHT -> {
                            LandscapeEmotionBubbleRightBinding.inflate(
                                LayoutInflater.from(context), emotionContainer, true
                            ).root.apply {
                                (layoutParams as ConstraintLayout.LayoutParams).run {
                                    rightToLeft = playerAvatarView.id
                                    topToTop = playerAvatarView.id
                                    bottomToBottom = playerAvatarView.id
                                    layoutParams = this
                                }
                            }
                        }
                    }

                    // 保存View引用
                    emotionBubbles[uid] = location to root

                    // 开始播放当前表情消息
                    showEmotionEffect(
                        createEmotionView(location, root), emotionBubble,
                        { if (isAlive) ViewVisibilityUtils.show(root) },
                        { if (isAlive) ViewVisibilityUtils.gone(root) },
                        { if (isAlive) ViewVisibilityUtils.gone(root) }
                    )
                } else {
                    showNextMessage(uid)
                }
            }
        }
    }

    /**　显示指定的表情效果　 */
    fun showEmotionEffect(
        effectView: EffectView,
        emotion: EmotionBubble,
        start: () -> Unit,
        end: () -> Unit,
        done: () -> Unit,
    ) {
        val uid = emotion.uid
        val emotionInfo = emotion.emotion
        val effect = EmotionModule.getEmotionLabel(emotionInfo)
        // An emotion without an effect label is skipped, but the queue still moves on so later
        // messages are not stuck.
        if (effect.isNullOrEmpty()) {
            showNextMessage(uid)
            return
        }

        // The bubble is shown before play starts so the effect view is visible when its first
        // frame arrives.
        start()

        val id = emotion.resultIndex
        effectView.play(
            EmotionEffectRequest(
                effect,
                label = emotionInfo,
                effectId = id,
                loop = 1,
                mute = false,
                keepLastFrame = false,
                callback = object: GamePlayCallback() {
                    override fun onUpdate(percent: Int, totalText: String?) {
                        end()
                    }
                    // Only a stop hides the bubble and advances the queue together; onError
                    // advances without hiding, and the next bubble for this uid reuses the same
                    // view.
                    override fun onStop(sourceEndAnimation: Boolean) {
                        done()
                        showNextMessage(uid)
                    }

                    override fun onError(exception: Throwable) {
                        showNextMessage(uid)
                    }
                }
            )
        )
    }

    /** 创建表情容器View */
    fun createEmotionView(location: CocosViewLocation, view: View) = when (location) {
        CocosViewLocation.CENTER,
        CocosViewLocation.TOP,
        CocosViewLocation.TOP_LEFT,
        CocosViewLocation.TOP_RIGHT -> {
            LandscapeEmotionBubbleTopBinding.bind(view).evEmotion
        }

        CocosViewLocation.BOTTOM,
        CocosViewLocation.BOTTOM_LEFT,
        CocosViewLocation.BOTTOM_RIGHT -> {
            EmotionBubbleBottomBinding.bind(view).emotion
        }

        CocosViewLocation.LEFT -> {
            EmotionBubbleLeftBinding.bind(view).emotion
        }

        CocosViewLocation.RIGHT -> {
            LandscapeEmotionBubbleRightBinding.bind(view).evEmotion
        }
    }

    /** 清空所有消息 */
    fun clearAll() {
        // The dot view is reset directly; the messageDot data object keeps its last state until
        // updateMessageDot runs again.
        messageDotView.render(NumDot(0))
        // The maps are cleared but the views stay in emotionContainer; a later bubble for the same
        // uid finds the old placeholder by tag, and adds a new bubble view next to the old one.
        playerAvatarViews.clear()
        emotionBubbles.clear()
        quickTextBubbles.clear()
        messageQueues.clear()
    }

    /** 清空消息队列并隐藏显示中的气泡 */
    fun clearBubbles() {
        // Pending messages are dropped before the bubbles are hidden. A queued callback that is
        // still running will call showNextMessage on an empty queue, which does nothing.
        messageQueues.clear()
        emotionBubbles.forEach {
            if (it.value.second.isVisible)
                ViewVisibilityUtils.hide(it.value.second)
        }

        quickTextBubbles.forEach {
            if (it.value.second.isVisible)
                ViewVisibilityUtils.hide(it.value.second)
        }
    }

    /**　更新消息未读红点　 */
    fun updateMessageDot(count: Long, isMute: Boolean) {
        // The count badge shows only while muteState is true and there is at least one unread
        // message; the Long count is narrowed to Int for NumDot.
        if (isMute && count > 0) {
            messageDot.show(NumDot(count.toInt()))
        } else {
            messageDot.hide()
        }
    }

    /**　切换聊天界面　 */
    fun toggleChatFragment(page: Int) {
        // A non-null chatFragment is treated as showing, so the same call opens and closes the
        // panel.
        if (isChatFragmentShowing()) {
            dismissChatFragment()
        } else {
            chatFragment = LandScapeChatFragment()
            chatFragment?.apply {
                val bundle = Bundle()
                // The requested tab goes in the fragment arguments under "extra_tab", so it is
                // still there if the fragment is recreated.
                bundle.putInt("extra_tab", page)
                arguments = bundle
            }
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // where a plain commit would throw.
            parentFragmentManager.beginTransaction()
                .replace(fcv.id, chatFragment!!)
                .commitAllowingStateLoss()
        }
    }

    /** 获取消息界面当前状态 */
    fun isChatFragmentShowing() = chatFragment != null

    /** 关闭消息界面　 */
    fun dismissChatFragment() {
        chatFragment?.let {
            parentFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        // The reference is cleared even when nothing was removed, so isChatFragmentShowing then
        // reports false.
        chatFragment = null
    }

    /** 处理快捷消息 */
    fun showQuickText(quickTextView: TextView, quickTextBubble: QuickTextBubble, start: () -> Unit, end: () -> Unit) {
        val uid = quickTextBubble.uid
        val quickText = quickTextBubble.quickText
        start()
        quickTextView.text = quickText.localizedText

        // 3秒后槽位就绪，开始下一条
        postOnUiThreadDelayed({
            end()
            showNextMessage(uid)
        }, 3_000)
    }

    /** 显示文本消息气泡 */
    fun showQuickTextBubble(quickTextBubble: QuickTextBubble) {
        val uid = quickTextBubble.uid

        // 槽位已存在：直接展示文字气泡
        quickTextBubbles[uid]?.let { (location, viewHolder) ->
            showQuickText(
                createQuickTextViewFor(location, viewHolder),
                quickTextBubble,
                { if (isAlive) ViewVisibilityUtils.show(viewHolder) },
                { if (isAlive) ViewVisibilityUtils.gone(viewHolder) }
            )
            // Early return keeps the inflate path below for the first message of a uid only.
            return
        }

        // 获取头像位置数据
        chatViewModel?.getMessageFlow(uid)?.observe(viewLifecycleOwner) { rep ->
            if (rep is Result.Success) {
                val data = rep.value
                val position = data.position
                val size = data.size
                val location = CocosViewLocation.fromValue(data.location) ?: CocosViewLocation.BOTTOM

                // 创建头像占位View
                var playerAvatarView = emotionContainer.findViewWithTag<View>("playerAvatar_$uid")
                if (playerAvatarView == null) {
                    playerAvatarView = View(context).apply {
                        id = View.generateViewId()
                        tag = "playerAvatar_$uid"
                    }
                    emotionContainer.addView(playerAvatarView)
                }

                // 更新头像位置和大小
                val containerParams = playerAvatarView.layoutParams as ConstraintLayout.LayoutParams
                containerParams.width = size.width
                containerParams.height = size.height
                // These match the emotion path: margins come from the container's bottom-left, and
                // the avatar centre is changed into edge offsets.
                containerParams.leftToLeft = 0
                containerParams.bottomToBottom = 0
                containerParams.leftMargin = (position.x - size.width / 2).toInt()
                containerParams.bottomMargin = (position.y - size.height / 2).toInt()
                playerAvatarView.layoutParams = containerParams

                // 保存View引用
                playerAvatarViews[uid] = playerAvatarView

                // 创建快捷消息气泡
                val root = when (location) {
                    CocosViewLocation.TOP,
                    CocosViewLocation.TOP_LEFT,
                    CocosViewLocation.TOP_RIGHT -> {
                        QuickChatBubbleTopBinding.inflate(
                            LayoutInflater.from(context), emotionContainer, true
                        ).root.apply {
                            (layoutParams as ConstraintLayout.LayoutParams).run {
                                topToBottom = playerAvatarView.id
                                leftToLeft = playerAvatarView.id
                                rightToRight = playerAvatarView.id
                                layoutParams = this
                            }
                        }
                    }

                    // For quick text, CENTER goes above the avatar, while for emotions CENTER goes
                    // below it.
                    CocosViewLocation.CENTER,
                    CocosViewLocation.BOTTOM,
                    CocosViewLocation.BOTTOM_LEFT,
                    CocosViewLocation.BOTTOM_RIGHT -> {
                        QuickChatBubbleBottomBinding.inflate(
                            LayoutInflater.from(context), emotionContainer, true
                        ).root.apply {
                            (layoutParams as ConstraintLayout.LayoutParams).run {
                                bottomToTop = playerAvatarView.id
                                leftToLeft = playerAvatarView.id
                                rightToRight = playerAvatarView.id
                                layoutParams = this
                            }
                        }
                    }

                    CocosViewLocation.LEFT -> {
                        QuickChatBubbleLeftBinding.inflate(
                            LayoutInflater.from(context), emotionContainer, true
                        ).root.apply {
                            (layoutParams as ConstraintLayout.LayoutParams).run {
                                leftToRight = playerAvatarView.id
                                topToTop = playerAvatarView.id
                                bottomToBottom = playerAvatarView.id
                                layoutParams = this
                            }
                        }
                    }

                    CocosViewLocation.RIGHT -> {
                        QuickChatBubbleLeftBinding.inflate(
                            LayoutInflater.from(context), emotionContainer, true
                        ).root.apply {
                            (layoutParams as ConstraintLayout.LayoutParams).run {
                                rightToLeft = playerAvatarView.id
                                topToTop = playerAvatarView.id
                                bottomToBottom = playerAvatarView.id
                                layoutParams = this
                            }
                        }
                    }
                }

                // 保存View引用
                quickTextBubbles[uid] = location to root

                showQuickText(
                    createQuickTextViewFor(location, root),
                    quickTextBubble,
                    { if (isAlive) ViewVisibilityUtils.show(root) },
                    { if (isAlive) ViewVisibilityUtils.gone(root) }
                )

            } else {
                showNextMessage(uid)
            }
        }
    }

    /** 创建文本信息气泡TextView */
    fun createQuickTextViewFor(location: CocosViewLocation, view: View): TextView = when (location) {
        CocosViewLocation.CENTER -> {
            QuickChatBubbleBottomBinding.bind(view).tvText
        }
        CocosViewLocation.TOP,
        CocosViewLocation.TOP_LEFT,
        CocosViewLocation.TOP_RIGHT -> {
            QuickChatBubbleTopBinding.bind(view).textView
        }
        CocosViewLocation.BOTTOM,
        CocosViewLocation.BOTTOM_LEFT,
        CocosViewLocation.BOTTOM_RIGHT -> {
            QuickChatBubbleBottomBinding.bind(view).tvText
        }
        CocosViewLocation.LEFT -> {
            QuickChatBubbleLeftBinding.bind(view).tvText
        }
        CocosViewLocation.RIGHT -> {
            SingleTextBinding.bind(view).tvText
        }
    }

    /** 布局表情按钮　 */
    fun layoutEmotionView(position: CocosPosition, size: CocosViewSize) {
        val params = vEmotion.layoutParams as ConstraintLayout.LayoutParams
        params.width = size.width
        params.height = size.height
        // Same centre-to-edge conversion as the message button: the position is the centre, and
        // half the size gives the margins from the container's left and bottom.
        params.leftMargin = (position.x - size.width / 2).toInt()
        params.bottomMargin = (position.y - size.height / 2).toInt()
        vEmotion.layoutParams = params
    }

    companion object

}
