package com.lanlatix.alrivio.room.minimize.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.pk.PKSeatsTemplate
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import closeroom.CloseRoomActionListener
import roombinding.DialogRoomCloseTipBinding

/**
 * Top-anchored dialog asking whether to close the room; the listener gets at most one onConfirm or
 * onCancel, then is dropped.
 */
class RoomCloseTipDialog : BaseDialogFragment(R.layout.dialog_room_close_tip) {
    companion object {
        fun newInstance(listener: CloseRoomActionListener): RoomCloseTipDialog {
            val dialog = RoomCloseTipDialog()
            // The listener is held in a plain field, not in arguments, so it is null again if the
            // fragment is recreated; every callback uses safe calls for that case.
            dialog.closeRoomActionListener = listener
            return dialog
        }
    }

    var closeRoomActionListener: CloseRoomActionListener? = null

    private val fgTag = "RoomCloseTipDialog"

    private val binding: DialogRoomCloseTipBinding by fragmentViewBinding(DialogRoomCloseTipBinding::bind)

    override fun getFgTag(): String = fgTag

    override fun initViews() {
        super.initViews()
        binding.btnConfirm.setOnClickListener {
            // A user sitting on a PK seat must confirm a second time before the room is closed;
            // anyone else closes at once.
            if (PKSeatsTemplate.isPKSeat(getRoomService().getMicSeatService().getUserMicSeat(ProfileManager.getMyUid()))) {
                CommonDialog.CommonDialogBuilder()
                    .setMessage(ResourceUtils.getString(R.string.room_pk_leave_room_tip))
                    .setOnPositive {
                        closeRoomActionListener?.onConfirm()
                        // Clearing the listener after the callback means a repeated tap cannot
                        // fire onConfirm twice.
                        closeRoomActionListener = null
                        dismiss()
                    }
                    .setThemeColor(CommonThemeColor.PINK.value)
                    .setShowDefaultCancel(true)
                    .show(childFragmentManager)
            } else {
                closeRoomActionListener?.onConfirm()
                closeRoomActionListener = null
                dismiss()
            }
        }

        binding.btnCancel.setOnClickListener {
            closeRoomActionListener?.onCancel()
            // Cleared as well, so cancel and confirm can never both be delivered.
            closeRoomActionListener = null
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied in onStart because the dialog window does not exist before
        // then.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        // 重新设置dialog的属性
        val window = dialog?.window ?: return
        // Height is 160dp plus the navigation bar height, so the content stays clear of the bar.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp(160f) + ScreenUtil.getNavigationBarHeight(window))
        // 设置 Dialog 的背景为透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置 Dialog 的位置，可根据需要进行调整
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.TOP
        window.setWindowAnimations(R.style.RoomCloseTipDialogAnim)
        // Gravity is changed on the attributes object, so it only takes effect when the object is
        // assigned back here.
        window.attributes = layoutParams
    }
}
