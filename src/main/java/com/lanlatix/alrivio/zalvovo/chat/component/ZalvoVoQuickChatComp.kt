/*
 * Shows per-user emotion and quick-text bubbles over a game room, and hosts the quick-chat panel
 * fragment. The observers set up in onCreate route events three ways: sent-emotion events go to
 * sendEmotion, emotion notifications go to dispatchEmotionMessage (which records a chat message
 * and enqueues a bubble), and quick-text items are enqueued directly. Each uid has its own FIFO
 * queue, and a bubble starts only when no bubble of that uid is visible. A quick-text timeout, a
 * failed position lookup or a missing effect file each call showNextBubble to pull the next one.
 * Bubble views are inflated into lContainer once per uid and kind, then reused.
 */
package com.lanlatix.alrivio.zalvovo.chat.component

import com.lanlatix.alrivio.zalvovo.profile.FunctionObserver
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.chat.message.BaseBubble
import app.chat.message.EmotionBubble
import app.chat.message.QuickTextBubble
import chat.content.ChatMessage
import chat.content.EmotionMsgContent
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.frame.util.postOnUiThreadDelayed
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.chat.ZalvoVoQuickChatFragment
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ChatViewModelApi
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.data.ClickEmotionOpData
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.GameEngine
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.emotion.effect.EmotionEffectRequest
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import app.settings.Result2
import common.unsafeLazy
import app.ui.binding.ZalvoVoQuickTextBubbleBinding
import app.ui.binding.EmotionBubbleBinding
import dimension.DimensionUtils
import app.emotion.SendEmotionNotify
import app.emotion2.EmotionService
import java.util.HashMap
import java.util.LinkedList
import java.util.Queue
import toast.ToastUtil
import viewutil.ViewVisibilityUtils

class ZalvoVoQuickChatComp(
    lifecycleOwner: LifecycleOwner,
    private val rootView: View,
    private val ivEmotion: View,
    private val fcvEmotionQuickText: FrameLayout,
    private val lContainer: FrameLayout,
    private val game: Game,
    private val cocosRoomType: CocosRoomType,
    private val viewModel: ChatViewModelApi?,
) : ViewComponent(lifecycleOwner) {
    /**
     * Null means no panel is showing; isQuickChatShowing and onClickEmotion's toggle rely on this
     * being reset on every dismissal.
     */
    private var quickChatFragment: ZalvoVoQuickChatFragment? = null

    private var chatMessageViewModel: ZalvoVoChatMessageViewModel? = null

    // keyed by uid
    private val emotionBubbles = HashMap<Long, EmotionBubbleBinding>(4)
    /**
     * Once a binding is inflated for a uid, later bubbles of that uid reuse the same view and keep
     * its first computed position instead of inflating again.
     */
    private val quickTextBubbles = HashMap<Long, ZalvoVoQuickTextBubbleBinding>(4)

    // bubbles waiting to be shown, per uid
    private val pendingBubbles = HashMap<Long, Queue<BaseBubble>>(4)

    /**
     * Built on the first read of emotionViewModel, which happens in observeViewModel during
     * onCreate, when getActivity can supply the activity.
     */
    private val emotionViewModelLazy = unsafeLazy {
        EmotionModule.instance.createEmotionViewModel(getActivity())
    }

    private val emotionViewModel: EmotionService?
        get() = emotionViewModelLazy.value

    /**
     * Centers ivEmotion on position, with y measured from the bottom edge. For example, x=300,
     * width=100 gives leftMargin 250, and y=200, height=80 gives bottomMargin 160. The view's
     * layout params must be ConstraintLayout.LayoutParams or the cast throws.
     */
    private fun setEmotionViewLayout(position: CocosPosition, viewSize: CocosViewSize) {
        val layoutParams = ivEmotion.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = viewSize.width
        layoutParams.height = viewSize.height
        layoutParams.leftMargin = (position.x - viewSize.width / 2).toInt()
        layoutParams.bottomMargin = (position.y - viewSize.height / 2).toInt()
        ivEmotion.layoutParams = layoutParams
    }

    override fun onCreate() {
        super.onCreate()
        // Activity-scoped provider, so this view model instance is shared with other components of
        // the same activity. It must be assigned before observeViewModel, which reads it.
        chatMessageViewModel = ViewModelProvider(getActivity())[ZalvoVoChatMessageViewModel::class.java]
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
    }

    /**
     * A uid counts as busy while either of its bubble views is VISIBLE; a uid with no inflated
     * binding is never busy.
     */
    private fun hasVisibleBubble(uid: Long): Boolean {
        return emotionBubbles[uid]?.root?.visibility == View.VISIBLE ||
                quickTextBubbles[uid]?.root?.visibility == View.VISIBLE
    }

    private fun observeViewModel() {
        // Every room-state update moves ivEmotion to the reported position and size.
        viewModel?.getCurrentRoomState()?.observe(getLifecycleOwner(), FunctionObserver {
            setEmotionViewLayout(it.position, it.size)
        })

        emotionViewModel?.let { emotionService ->
            emotionService.sentEmotionFlow().observeTracked(getLifecycleOwner(), FunctionObserver {
                sendEmotion(it.first, it.second)
            })

            emotionService.emotionStateFlow().observeTracked(getLifecycleOwner(), FunctionObserver {
                dispatchEmotionMessage(it)
            })
        }

        chatMessageViewModel?.quickTextFlow()?.observeTracked(getLifecycleOwner(), FunctionObserver {
            enqueueBubble(QuickTextBubble(it.sortOrder, it))
        })
    }

    /** Enqueue a bubble and show the next one right away unless a bubble of this uid is visible. */
    private fun enqueueBubble(bubble: BaseBubble) {
        val uid = bubble.uid
        val queue = pendingBubbles.getOrPut(uid) { LinkedList() }
        queue.offer(bubble)
        // A busy uid keeps the new bubble queued; it is shown later when the current bubble
        // finishes and showNextBubble polls the queue.
        if (hasVisibleBubble(uid)) return
        showNextBubble(uid)
    }

    private fun sendEmotion(emotionInfo: EmotionInfo, scene: SendEmotionScene) {
        // With no view model or no room id result, the send is dropped silently; a Failure result
        // shows a toast instead.
        val roomIdResult = viewModel?.getRoomId() ?: return
        if (roomIdResult is Result2.Failure) {
            ToastUtil.showFailure(roomIdResult)
            return
        }
        val roomId = (roomIdResult as Result2.Success<Long>).data
        emotionViewModel?.sendEmotion(roomId, emotionInfo.id, scene)
            ?.observe(getLifecycleOwner(), FunctionObserver { result ->
                if (result is Result2.Success) {
                    // A successful send closes the quick-chat panel.
                    dismissQuickChatFragment()
                } else {
                    ToastUtil.showFailure(result)
                }
            })
    }

    private fun dispatchEmotionMessage(emotionState: SendEmotionNotify) {
        // Only the MIC, ROOM_CHAT and COCOS_GAME scenes add a chat message and a bubble; every
        // other scene is ignored.
        when (SendEmotionScene.fromValue(emotionState.useScene)) {
            SendEmotionScene.MIC, SendEmotionScene.ROOM_CHAT, SendEmotionScene.COCOS_GAME -> {
                chatMessageViewModel?.addMessages(
                    listOf(
                        ChatMessage.ChatMessageBuilder.create(MessageType.EMOTION, EmotionMsgContent(emotionState), emotionState.fromUid)
                    )
                )
                // Keyed by the sender's uid, so it waits behind that sender's other pending
                // bubbles.
                val bubble = EmotionBubble(emotionState.fromUid, emotionState.emotionInfo, emotionState.resultIndex)
                enqueueBubble(bubble)
            }
            else -> {

            }
        }
    }

    /**
     * An existing view for this uid is replayed in place. Otherwise, the sender's on-screen
     * position is fetched through getMessageFlow before inflating.
     */
    private fun showEmotionBubble(bubble: EmotionBubble) {
        val uid = bubble.uid
        val existing = emotionBubbles[uid]
        if (existing != null) {
            playEmotionEffect(existing, bubble)
            return
        }

        viewModel?.getMessageFlow(uid)?.observe(getLifecycleOwner(), FunctionObserver { flowResult ->
            if (flowResult is Result2.Success) {
                val binding = EmotionBubbleBinding.inflate(LayoutInflater.from(getContext()), lContainer, true)
                emotionBubbles[uid] = binding
                val center = flowResult.data.position
                val viewSize = flowResult.data.size
                // A center right of the screen's middle anchors the bubble to the right edge. For
                // example, with screen width 1080, center.x 800, a non-native engine and density
                // 1, the right margin is 1080 − (800 + 38) = 242.
                if (center.x > DisplayUtils.getScreenWidth() / 2) {
                    val marginEnd = if (flowResult.data.engine == GameEngine.NATIVE) viewSize.width / 2 - DimensionUtils.dp(38) else DisplayUtils.getScreenWidth() - (center.x + DimensionUtils.dp(38)).toInt()
                    binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                        this.gravity = Gravity.RIGHT
                        this.rightMargin = marginEnd
                    }
                } else {
                    // Left anchoring: a non-native engine uses center.x − dp(38), so center.x 200
                    // at density 1 gives 162. The native engine offsets from the view's right half
                    // instead.
                    val marginStart = if (flowResult.data.engine == GameEngine.NATIVE) (center.x + viewSize.width / 2 - DimensionUtils.dp(38)).toInt() else (center.x - DimensionUtils.dp(38)).toInt()
                    binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                        this.gravity = Gravity.LEFT
                        this.leftMargin = marginStart
                    }
                }

                // The native engine uses center.y as a top-based offset. Other engines convert
                // from a bottom-based y: rootView.height 2000, center.y 500, height 100 gives 2000
                // − 500 − 50 − 91 = 1359 at density 1.
                if (flowResult.data.engine == GameEngine.NATIVE) {
                    binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                        topMargin = (center.y - DimensionUtils.dp(6) - DimensionUtils.dp(85)).toInt()
                    }
                } else {
                    binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                        topMargin = (rootView.height - center.y - viewSize.height / 2 - DimensionUtils.dp(6) - DimensionUtils.dp(85)).toInt()
                    }
                }

                playEmotionEffect(binding, bubble)
            } else {
                // A failed position lookup skips this bubble and moves on, so the uid's queue does
                // not stall.
                showNextBubble(uid)
            }
        })
    }

    private fun showNextBubble(uid: Long) {
        // Pops the oldest bubble; a missing or empty queue ends the chain for this uid.
        val next = pendingBubbles[uid]?.poll() ?: return
        when (next) {
            is EmotionBubble -> { showEmotionBubble(next) }
            is QuickTextBubble -> { showQuickTextBubbleFor(next) }
        }
    }

    private fun showQuickTextBubbleFor(bubble: QuickTextBubble) {
        val uid = bubble.uid
        val existing = quickTextBubbles[uid]
        if (existing != null) {
            playQuickTextBubble(existing, bubble)
            return
        }

        viewModel?.getMessageFlow(uid)?.observe(getLifecycleOwner(), FunctionObserver { flowResult ->
            if (flowResult is Result2.Success) {
                val binding = ZalvoVoQuickTextBubbleBinding.inflate(LayoutInflater.from(getContext()), lContainer, true)
                quickTextBubbles[uid] = binding
                val center = flowResult.data.position
                val viewSize = flowResult.data.size
                if (center.x > DisplayUtils.getScreenWidth() / 2) {
                    // Uses the same placement scheme as emotion bubbles, but with a dp(34) offset,
                    // and picks a background drawable matching the side it is anchored to.
                    val marginEnd = if (flowResult.data.engine == GameEngine.NATIVE) viewSize.width / 2 - DimensionUtils.dp(34) else DisplayUtils.getScreenWidth() - (center.x + DimensionUtils.dp(34)).toInt()
                    binding.root.setBackgroundResource(R.drawable.zalvovo_quick_text_end_bubble_bg)
                    binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                        this.gravity = Gravity.RIGHT
                        this.rightMargin = marginEnd
                    }
                } else {
                    val marginStart = if (flowResult.data.engine == GameEngine.NATIVE) (center.x + viewSize.width / 2 - DimensionUtils.dp(34)).toInt() else (center.x - DimensionUtils.dp(34)).toInt()
                    binding.root.setBackgroundResource(R.drawable.zalvovo_quick_text_start_bubble_bg)
                    binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                        this.gravity = Gravity.LEFT
                        this.leftMargin = marginStart
                    }
                }

                if (flowResult.data.engine == GameEngine.NATIVE) {
                    binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                        // Quick-text bubbles sit lower than emotion bubbles: dp(45) instead of
                        // dp(85) for native, and dp(52) instead of dp(85) otherwise.
                        topMargin = (center.y - DimensionUtils.dp(6) - DimensionUtils.dp(45)).toInt()
                    }
                } else {
                    binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                        topMargin = (rootView.height - center.y - viewSize.height / 2 - DimensionUtils.dp(52) - DimensionUtils.dp(6)).toInt()
                    }
                }

                playQuickTextBubble(binding, bubble)
            } else {
                showNextBubble(uid)
            }
        })
    }

    /**
     * Drops the cached bindings and all queued bubbles; later bubbles inflate new bindings.
     */
    fun clearBubbles() {
        emotionBubbles.clear()
        quickTextBubbles.clear()
        pendingBubbles.clear()
    }
    
    fun dismissQuickChatFragment() {
        quickChatFragment?.let {
            // commitAllowingStateLoss lets the removal run even after the activity has saved its
            // state.
            getFragmentManager().beginTransaction().remove(it).commitAllowingStateLoss()
        }
        quickChatFragment = null
    }

    fun isQuickChatShowing(): Boolean = quickChatFragment != null

    /**
     * The effect file comes from EmotionModule.getEmotionLabel; when it is null or empty, the
     * bubble is skipped and the next one for the uid is shown at once.
     */
    private fun playEmotionEffect(emotionBubble: EmotionBubbleBinding, bubble: EmotionBubble) {
        val uid = bubble.uid
        val emotionInfo = bubble.emotion
        val filePath = EmotionModule.instance.getEmotionLabel(emotionInfo)
        if (filePath.isNullOrEmpty()) {
            showNextBubble(uid)
            return
        }

        ViewVisibilityUtils.show(emotionBubble.root)
        // The binding, this component and the uid are handed to PlayerListener for the effect's
        // playback callbacks.
        emotionBubble.evEmotion.play(EmotionEffectRequest(filePath, emotionInfo = emotionInfo, resultIndex = bubble.resultIndex,
            repeatCount = 0, mute = false, keepLastFrame = false,
            playerListener = PlayerListener(emotionBubble, this, uid)))
    }

    private fun playQuickTextBubble(quickTextBubble: ZalvoVoQuickTextBubbleBinding, bubble: QuickTextBubble) {
        val uid = bubble.uid
        val quickMsg = bubble.quickText

        ViewVisibilityUtils.show(quickTextBubble.root)
        quickTextBubble.tvText.text = quickMsg.localizedText
        // The text stays for 3000 ms. Hiding it makes hasVisibleBubble false again before the
        // uid's next queued bubble is pulled.
        postOnUiThreadDelayed({
            ViewVisibilityUtils.hide(quickTextBubble.root)
            showNextBubble(uid)
        }, 3000L)
    }

    fun showEmotionQuickTextPanel(data: ClickEmotionOpData) {
        // Removes any current panel first, so at most one quick-chat fragment is tracked; the new
        // panel's hidePanelCallback routes back to the same dismissal.
        dismissQuickChatFragment()
        quickChatFragment = ZalvoVoQuickChatFragment.newInstance(cocosRoomType, data).apply {
            hidePanelCallback = {
                dismissQuickChatFragment()
            }
        }
        // The non-null assertion holds because quickChatFragment was assigned just above on the
        // same thread.
        getFragmentManager().beginTransaction()
            .replace(fcvEmotionQuickText.id, quickChatFragment!!)
            .commitAllowingStateLoss()
    }

    fun onClickEmotion(data: ClickEmotionOpData) {
        // Acts as a toggle: a click while the panel is open only closes it.
        if (isQuickChatShowing()) {
            dismissQuickChatFragment()
        } else {
            // Non-native engines move ivEmotion to the clicked position before opening the panel.
            if (data.engine != GameEngine.NATIVE) {
                setEmotionViewLayout(data.position, data.size)
            }
            showEmotionQuickTextPanel(data)
        }
    }
}
