/*
 * Shows a red packet with its sender's avatar and name, and lets the user grab it or check its
 * status. A grab goes through RedPacketViewModel. A success or an already-grabbed error closes the
 * dialog and opens the "/game/grab_result" route, while an all-grabbed error swaps in the
 * completed layout. However the dialog closes, onDismiss reports to redPacketManager whether the
 * packet was opened, so isOpen must be set before dismiss is called. With the auto-dismiss
 * argument, the dialog closes itself after three seconds unless a grab or status click cancels the
 * timer.
 */
package com.lanlatix.alrivio.game.redpacket.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.cancelDelayed
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.module.game.data.RedPacketGrabComplete
import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.lanlatix.alrivio.module.game.data.RedPacketHasGrabbed
import com.lanlatix.alrivio.game.databinding.DialogGrabRedPacketBinding
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import app.settings.Result2 as Resource2
import toast.ToastUtil

class GrabRedPacketDialog : BaseDialogFragment(R.layout.dialog_grab_red_packet) {

    private val binding by viewBinding(DialogGrabRedPacketBinding::bind)
    private val redPacketViewModel by viewModels<RedPacketViewModel> { GameViewModelFactory() }

    private var redPacketInfo: RedPacketInfo? = null
    private var autoDismiss: Boolean = false
    private var roomId: Long = 0
    /**
     * Every grab outcome sets this to true except a generic failure, which leaves it false;
     * notifyResult reads it to choose Opened or NoOpened.
     */
    private var isOpen: Boolean = false

    /**
     * initViews posts this when autoDismiss is set; both click handlers cancel it, and onDestroy
     * cancels it again.
     */
    private val dismissRunnable = Runnable {
        dismiss()
    }

    private fun notifyResult() {
        // Without a redPacketId nothing is reported.
        redPacketInfo?.redPacketId?.let { redPacketId ->
            redPacketManager().notifyGrabDialogDismissResult(redPacketId, if (isOpen) {
                GrabDialogDismissResult.Opened
            } else {
                GrabDialogDismissResult.NoOpened
            })
        }
    }

    private fun onCheckStatusClick() {
        cancelDelayed(dismissRunnable)
        val context = activity ?: return
        val redPacketInfo = redPacketInfo ?: return
        // Opens the same result route as onGrabSuccess but without a grab record, and leaves this
        // dialog open.
        Router.build(context, "/game/grab_result")
            .withParcelable("extra_red_packet_info", redPacketInfo)
            .withLong("extra_room_id", roomId)
            .start()
    }

    private fun onGrabClick() {
        cancelDelayed(dismissRunnable)
        val redPacketInfo = this.redPacketInfo ?: return
        val redPacketId = redPacketInfo.redPacketId ?: return
        // Stops here, before any request, when LevelManager.showBreakInvisibleDialog() returns
        // true.
        if (LevelManager.showBreakInvisibleDialog()) return
        // The observer is bound to viewLifecycleOwner, so results that arrive after the view is
        // destroyed are not delivered.
        redPacketViewModel.grabRedPacket(redPacketId, roomId).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource2.Success -> {
                    // Set before dismiss so the onDismiss report says Opened.
                    isOpen = true
                    dismiss()
                    onGrabSuccess(result.data)
                }
                is Resource2.Failure -> {
                    when (result.error) {
                        is RedPacketGrabComplete -> {
                            // 红包已抢光
                            isOpen = true
                            // The dialog stays open here and shows the completed layout instead of
                            // the grab controls.
                            onGrabComplete()
                        }

                        is RedPacketHasGrabbed -> {
                            // 红包已抢过
                            isOpen = true
                            dismiss()
                            // The result page is opened without a grab record.
                            onGrabSuccess(null)
                        }

                        else -> {
                            ToastUtil.showError(result)
                            isOpen = result.error is RedPacketHasGrabbed
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun onGrabComplete() {
        binding.layoutGrabComplete.isVisible = true
        binding.layoutGrab.isVisible = false
    }

    private fun onGrabSuccess(redPacketGrabRecord: RedPacketGrabRecord?) {
        val context = activity ?: return
        val redPacketInfo = redPacketInfo ?: return
        Router.build(context, "/game/grab_result")
            .withParcelable("extra_red_packet_info", redPacketInfo)
            .withLong("extra_room_id", roomId)
            .withParcelable("extra_red_packet_grab_info", redPacketGrabRecord)
            .start()
    }

    private fun resetDialogAttributes() {
        // Applied from onStart, when the dialog window exists: full width, wrapped height, a
        // transparent background and a 0.7 dim behind the dialog.
        dialog?.window?.let { window ->
            window.setWindowAnimations(R.style.GameGrabRedPacketDialogAnim)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            val dimAmount = 0.7f
            layoutParams.dimAmount = dimAmount
            window.attributes = layoutParams
        }
    }

    override val fgTag: String = "GrabRedPacketDialog"

    override fun initViews() {
        super.initViews()
        binding.ivGrab.setOnClickListener {
            onGrabClick()
        }
        binding.tvCheckStatus.setOnClickListener {
            onCheckStatusClick()
        }
        binding.ivCheckStatus.setOnClickListener {
            onCheckStatusClick()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        if (autoDismiss) {
            // The delay is 3000 ms; for example, a dialog shown with extra_auto_dismiss true and
            // left untouched closes itself after three seconds and reports NoOpened.
            runDelayed(dismissRunnable, 3000)
        }

        redPacketInfo?.let {
            binding.ivAvatar.setImageUrl(it.getSenderAvatarUrl())
            binding.tvSenderName.text = it.senderName
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle leaves redPacketInfo null, autoDismiss false and roomId 0.
        redPacketInfo = arguments?.getParcelable("extra_red_packet_info")
        autoDismiss = arguments?.getBoolean("extra_auto_dismiss") ?: false
        roomId = arguments?.getLong("extra_room_id") ?: 0
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelDelayed(dismissRunnable)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every way the dialog closes (the close button, the timer, a successful grab) and
        // reports the final isOpen value.
        notifyResult()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}
