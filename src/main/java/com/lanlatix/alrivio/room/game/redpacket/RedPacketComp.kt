/*
 * Runs the in-room red packet flow: it keeps a queue of packets, shows a grab dialog for the head
 * of the queue with a 7-second auto-dismiss, and falls back to an animated entry view when the
 * dialog is turned off or closed. Pulled lists come from loadData and pushed lists from observers
 * that live for the whole component; once a push arrives, a later pull result is dropped. The
 * queue head is the packet on screen: dismissing polls it, and currentRedPacket blocks a second
 * dialog until it is cleared. Grab results are added to the chat as messages.
 */
package com.lanlatix.alrivio.room.game.redpacket

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postUiDelayed
import com.lanlatix.frame.util.removeUiCallback
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.RedPacketDialogDecor
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.log2.Logger2 as Logger
import message.ChatMessage
import message.RedPacketContent
import common.createLazy as lazyFactory
import app.settings.Result2 as Resource
import databinding.RoomRedPacketEntryBinding
import app.game.RedPacketGrabNotify as GrabRedPacketResult
import java.util.LinkedList

class RedPacketComp(lifecycleOwner: LifecycleOwner, private val binding: RoomRedPacketEntryBinding) : ViewComponent(lifecycleOwner) {

    /**
     * Resolved on first use; the activity!! throws if the component has no activity at that
     * moment.
     */
    private val redPacketViewModel by lazyFactory { GameGiftRepository.getGameViewModel(activity!!) }
    /**
     * The head is the packet that the dialog, the entry view and its click all refer to;
     * updateRedPacketQueue replaces the contents wholesale.
     */
    private val redPacketQueue = LinkedList<RedPacketInfo>()
    private val chatMessageViewModel by createViewModelLazy<ChatMessageViewModel>(ChatMessageViewModel::class, { viewModelStoreOwner.viewModelStore }, { RoomViewModelFactory() })
    private val attrViewModel by createViewModelLazy<RoomAttrViewModel>(RoomAttrViewModel::class, { viewModelStoreOwner.viewModelStore }, { RoomViewModelFactory() })
    private val userDecorViewModel by lazyFactory { ProfileManager.getUserDecorViewModel(activity!!) }

    /**
     * Non-null while a packet is being shown; showNextRedPacket does nothing until
     * dismissCurrentDialog clears it.
     */
    private var currentRedPacket: RedPacketInfo? = null
    /**
     * When false, automatic shows only reveal the entry view, but a click on the entry still opens
     * the dialog because it passes isManual.
     */
    private var dialogEnabled = true
    /**
     * Reset before each pull request and set by any pushed list, so only a pull that returns
     * before the first push is applied.
     */
    private var hasReceivedNotify = false

    override fun onCreate() {
        super.onCreate()
        bindClickListener()
        observeViewModel()
        loadData()
        // Cancelling on destroy stops a running hide animation, so its end action never runs after
        // the owner is gone.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    binding.root.animate().cancel()
                }
            }

        })
    }

    /**
     * A new intent repeats the decor lookup and the list request, much as in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        GameGiftRepository.handleRedPacket(currentRedPacket)
        cancelAutoDismiss()
        // These three were registered with observeForever, so they stay attached until they are
        // removed here explicitly.
        redPacketViewModel?.redPackets()?.removeObserver(redPacketListObserver)
        redPacketViewModel?.observeGrabDismiss()?.removeObserver(grabDismissObserver)
        redPacketViewModel?.observeRedPacketStatus()?.removeObserver(redPacketResultObserver)
    }

    private fun cancelAutoDismiss() {
        removeUiCallback(autoDismissTask)
    }

    private fun observeViewModel() {
        redPacketViewModel?.redPackets()?.observeForever(redPacketListObserver)
        redPacketViewModel?.observeGrabDismiss()?.observeForever(grabDismissObserver)
        redPacketViewModel?.observeRedPacketList()?.observe(lifecycleOwner) {
            // A pushed list is newer than the pulled one, so the pull result is ignored
            if (hasReceivedNotify) {
                Logger.d(TAG, "had received notify when pull return")
                return@observe
            }
            when (it) {
                is Resource.Success -> updateRedPacketQueue(it.data)

                else -> {}
            }
        }
        redPacketViewModel?.observeRedPacketStatus()?.observeForever(redPacketResultObserver)

        // No entry for my uid leaves the flag unchanged, and so does a map without the dialog key;
        // a null map for my uid sets the flag to false.
        userDecorViewModel?.decorMapLiveData?.observe(lifecycleOwner) {
            val userId = ProfileManager.getMyUid()
            if (!it.containsKey(userId)) return@observe
            val userMap = it[userId]
            if (userMap != null && !userMap.containsKey(DecorType.RED_PACKET_DIALOG)){
                return@observe
            }
            val redPacketDialogDecor = userMap?.get(DecorType.RED_PACKET_DIALOG)
            dialogEnabled = redPacketDialogDecor is RedPacketDialogDecor && redPacketDialogDecor.isEnabled()
        }
    }

    private fun loadData() {
        // A failure leaves dialogEnabled at its previous value, which starts out true.
        userDecorViewModel?.getDecor(ProfileManager.getMyUid(), DecorType.RED_PACKET_DIALOG, true)?.observe(lifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    val redPacketDialogDecor = it.data
                    dialogEnabled = redPacketDialogDecor is RedPacketDialogDecor && redPacketDialogDecor.isEnabled()
                }
                is Resource.Failure -> {

                }

            }
        }
        // Without a room id nothing is requested and hasReceivedNotify keeps its old value.
        val roomId = RoomManager.getRoomId() ?: return
        hasReceivedNotify = false
        redPacketViewModel?.requestGrab(roomId)
    }

    private val redPacketListObserver = Observer<List<RedPacketInfo>> { onRedPacketListNotify(it) }

    private val grabDismissObserver = Observer<Pair<String, GrabDialogDismissResult>> { onGrabDismissResult(it) }

    private val redPacketResultObserver = Observer<GrabRedPacketResult> { onGrabResult(it) }

    private val autoDismissTask = Runnable { onAutoDismiss() }

    private fun onRedPacketListNotify(list: List<RedPacketInfo>) {
        hasReceivedNotify = true
        updateRedPacketQueue(list)
    }

    private fun onGrabResult(result: GrabRedPacketResult) {
        sendGrabResultMessage(result)
    }

    /**
     * Only a dismissal of the dialog for the current head counts; it brings back the entry and
     * records whether the user opened the packet, which decides what a click on the entry does.
     */
    private fun onGrabDismissResult(pair: Pair<String, GrabDialogDismissResult>) {
        val info = redPacketQueue.peek()
        if (pair.first != info?.redPacketId) return

        showRedPacketEntry()
        info?.isMeOpen = pair.second == GrabDialogDismissResult.Opened
    }

    /**
     * dismissCurrentDialog has already polled the old head, so showNextRedPacket moves on to the
     * following packet.
     */
    private fun onAutoDismiss() {
        dismissCurrentDialog()
        showNextRedPacket()
    }

    /**
     * currentRedPacket is cleared first so that the next showNextRedPacket can proceed; poll on an
     * empty queue just returns null.
     */
    fun dismissCurrentDialog() {
        currentRedPacket = null
        GameGiftRepository.handleRedPacket(null)
        redPacketQueue.poll()
        val fragment = fragmentManager.findFragmentByTag(TAG_GRAB_RED_PACKET)
        if (fragment is BaseDialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
        hideEntryAnimated()
    }

    /**
     * A coin value that does not parse as a long, such as "12a", is recorded as 0.
     */
    fun sendGrabResultMessage(result: GrabRedPacketResult) {
        chatMessageViewModel.addMessages(
            listOf(
                ChatMessage.create(
                    MessageType.GRAB_RED_PACKET_RESULT,
                    RedPacketContent(
                        result.newRecord.redPacketSender,
                        result.newRecord.grabUid,
                        result.newRecord.grabCoin.toLongOrNull() ?: 0L,
                        0
                    ).apply {
                        sendUserInfo = result.senderUserInfo
                        grabUserInfo = result.grabberUserInfo
                    }
                )
            )
        )
    }

    /**
     * If both lists start with the same id, the queue is refreshed and the dialog and timer keep
     * running. For example, queue [A,B] with list [A,C] becomes [A,C] and nothing is redrawn. With
     * list [C], A is dismissed and C is shown. With an empty list, the current packet is dismissed
     * and nothing follows.
     */
    fun updateRedPacketQueue(list: List<RedPacketInfo>) {
        val topRedPacket = redPacketQueue.peek()
        val firstRedPacket = list.getOrNull(0)
        if (firstRedPacket != null && topRedPacket?.redPacketId == firstRedPacket.redPacketId) {
            redPacketQueue.clear()
            redPacketQueue.addAll(list)
        } else {
            cancelAutoDismiss()
            dismissCurrentDialog()
            redPacketQueue.clear()
            redPacketQueue.addAll(list)
            showNextRedPacket()
        }
    }

    /**
     * isManual skips both the user setting and the global config check; when either check fails,
     * only the entry view is shown. A null router result shows nothing. The room id falls back to
     * 0.
     */
    private fun showGrabDialog(redPacket: RedPacketInfo?, autoDismiss: Boolean, isManual: Boolean = false) {
        redPacket ?: return
        if (!isManual && (!dialogEnabled || !attrViewModel.isConfigEnabled(GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG))) {
            showRedPacketEntry()
            return
        }

        val dialog = Router.getFragment("/game/grab_red_packet") as BaseDialogFragment?
        dialog?.let {
            val bundle = Bundle().apply {
                putParcelable("extra_red_packet_info", redPacket)
                putBoolean("extra_auto_dismiss", autoDismiss)
                putLong("extra_room_id", RoomManager.getRoomId() ?: 0L)
            }
            it.arguments = bundle
            it.show(fragmentManager, TAG_GRAB_RED_PACKET)
        }
    }

    private fun showRedPacketEntry() {
        // Already visible means already shown or animating; restarting would flash it from zero
        // scale, so a running animation is stopped and the entry animates in from where it is.
        binding.root.animate().cancel()
        // The zero alpha and scale are applied only when the view is hidden, so a view that is
        // already visible grows from its current size.
        if (!binding.root.isVisible) {
            binding.root.alpha = 0f
            binding.root.scaleX = 0f
            binding.root.scaleY = 0f
            binding.root.visibility = View.VISIBLE
        }
        binding.root.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200L)
            .start()
    }

    /**
     * The timer is posted even when showGrabDialog only revealed the entry, so the entry is also
     * hidden after 7 seconds. An empty queue posts no timer.
     */
    private fun showNextRedPacket() {
        if (currentRedPacket != null) {
            return
        }
        currentRedPacket = redPacketQueue.peek()
        currentRedPacket?.let { GameGiftRepository.handleRedPacket(it) }
        showGrabDialog(currentRedPacket, true)
        // The shown dialog is dismissed automatically after 7 seconds
        currentRedPacket?.let { postUiDelayed(autoDismissTask, 7000L) }
    }

    /**
     * The view becomes GONE only after the fade ends. Because showRedPacketEntry cancels the
     * animation, a re-show during the fade drops that end action and the view stays visible.
     */
    private fun hideEntryAnimated() {
        if (!binding.root.isVisible) {
            return
        }
        binding.root.animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(200L)
            .withEndAction {
                hideEntryRoot(binding.root)
            }
            .start()
    }

    private fun hideEntryRoot(entryRoot: ConstraintLayout) {
        entryRoot.visibility = View.GONE
    }

    /**
     * An opened packet leads to the result page; otherwise the dialog reopens without auto-dismiss
     * and no timer is posted.
     */
    private fun bindClickListener() {
        binding.root.setOnClickListener {
            val redPacketInfo = redPacketQueue.peek() ?: return@setOnClickListener
            if (redPacketInfo.isMeOpen) {
                val activity = activity ?: return@setOnClickListener
                Router.build(activity, "/game/grab_result").withParcelable("extra_red_packet_info", redPacketInfo).withLong("extra_room_id", RoomManager.getRoomId() ?: 0L).start()
            } else {
                showGrabDialog(redPacketInfo, false, true)
                hideEntryAnimated()
            }
        }
    }

    companion object {
        /**
         * The same tag is used to show the dialog and to find it again in dismissCurrentDialog.
         */
        private const val TAG_GRAB_RED_PACKET = "GrabRedPacket"
        private const val TAG = "tag_red_packet_comp"
    }
}
