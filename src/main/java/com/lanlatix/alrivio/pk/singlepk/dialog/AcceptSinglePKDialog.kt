/*
 * Shows an incoming single PK invite as a full-screen transparent dialog with the inviter's avatar
 * and name over a one-shot background animation, and lets the user accept or reject it. Each
 * button sends the pkId to SinglePKViewModel and observes the returned result with the view
 * lifecycle. The result is shown as a toast and the dialog is dismissed. Accepting also opens the
 * room page when the user is not already on it.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.data.SinglePKInviteNotify
import com.lanlatix.alrivio.pk.databinding.DialogAcceptSinglePkBinding
import com.lanlatix.alrivio.pk.stat.SinglePKStatEvent
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModelFactory
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.FillMode
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import toast.ToastUtil

class AcceptSinglePKDialog : BaseDialogFragment(R.layout.dialog_accept_single_pk) {

    /**
     * Set directly or filled from the arguments by the binder; while null, both buttons ignore
     * taps and no inviter details are shown.
     */
    var inviteNotify: SinglePKInviteNotify? = null

    private val binding by viewBinding(DialogAcceptSinglePkBinding::bind)

    private val singlePKViewModel by viewModels<SinglePKViewModel> { SinglePKViewModelFactory() }

    /**
     * Blocks repeated accept taps from the first tap until that request's result arrives; reject
     * has no such guard.
     */
    var isRequestAccepting = false

    private fun playBackgroundSvga() {
        // 设置背景动效
        parser.decodeFromAssets("room_accept_dialog_bg.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The parse callback can arrive after the dialog is gone, so binding must not be
                // touched then.
                if (!isAlive) return
                val d = SVGADrawable(videoItem)
                binding.bgSvga.setImageDrawable(d)
                binding.bgSvga.startAnimation()
            }

            override fun onError() {
            }
        })
    }

    override fun initViews() {
        super.initViews()
        // One loop that stays on its last frame rather than clearing when it stops.
        binding.bgSvga.loops = 1
        binding.bgSvga.fillMode = FillMode.Forward
        binding.bgSvga.clearsAfterStop = false
        binding.acceptBtn.setOnClickListener {
            val pkId = inviteNotify?.pkId ?: return@setOnClickListener
            if (isRequestAccepting) return@setOnClickListener
            isRequestAccepting = true
            SinglePKStatEvent.reportBtnClick(SinglePKStatEvent.Btn.AcceptPK)
            singlePKViewModel.acceptSinglePK(pkId).observe(viewLifecycleOwner) {
                // Cleared first so accept can be tapped again if the dialog stays open.
                isRequestAccepting = false
                ToastUtil.showResultToast(it)
                // If activity or room id is null, the lambda returns before dismiss(), leaving the
                // dialog showing.
                if (!RoomManager.isInRoomPage()) {
                    val activity = activity ?: return@observe
                    val targetRoomId = RoomManager.getRoomId() ?: return@observe
                    // The route opens the room from RoomManager's current room id and tags the
                    // entry source as ACCEPT_SINGLE_PK.
                    Router.build(activity, "/room")
                        .withParcelable("extra_enter_room_info", EnterRoomInfo(targetRoomId, JoinRoomFrom.ACCEPT_SINGLE_PK.from))
                        .start()
                }
                dismiss()
            }
        }
        binding.rejectBtn.setOnClickListener {
            val pkId = inviteNotify?.pkId ?: return@setOnClickListener
            SinglePKStatEvent.reportBtnClick(SinglePKStatEvent.Btn.RejectPK)
            singlePKViewModel.rejectSinglePK(pkId).observe(viewLifecycleOwner) {
                ToastUtil.showResultToast(it)
                dismiss()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        playBackgroundSvga()
        inviteNotify?.let { notify ->
            binding.inviterAvatar.setImageUrl(notify.pkCreator.url)
            binding.inviterName.text = notify.pkCreator.name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the router's argument injection on this dialog.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full-screen, transparent and undimmed, so only the layout's own views are visible.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0f
        window.attributes = lp
    }
}
