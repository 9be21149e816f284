/*
 * Bottom dialog that collects a PIN and, on confirm, stores it in the supplied EnterRoomInfo and
 * routes to "/room" with that info and a finish flag. Router.inject in onCreate fills
 * enterRoomInfo and finishDeepLinkActivity from the arguments. The PIN listener keeps
 * enterPassword non-empty only while the field is full, and onDismiss reads that to decide whether
 * to finish a deep-link activity on top.
 */
package com.lanlatix.alrivio.room.lock.dialog

import android.content.DialogInterface
import android.os.Bundle
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.commonui.widget.pinedittext.PinField
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.databinding.DialogEnterRoomInputPasswordBinding

class EnterRoomInputPasswordDialog : KeyboardBottomDialogFragment(R.layout.dialog_enter_room_input_password) {

    private val binding: DialogEnterRoomInputPasswordBinding by viewBinding(DialogEnterRoomInputPasswordBinding::bind)

    override val fgTag: String
        get() = TAG

    /**
     * Empty unless the PIN field is full; an empty value means no password was entered.
     */
    private var enterPassword: String = ""

    var enterRoomInfo: EnterRoomInfo? = null

    var finishDeepLinkActivity: Boolean? = null

    override fun initViews() {
        super.initViews()
        binding.pinField.requestFocus()
        binding.pinField.setOnInputListener(object : PinField.OnInputListener {
            override fun onInputChanged(isFull: Boolean, enteredText: String) {
                binding.btnConfirm.isEnabled = isFull
                enterPassword = if (isFull) enteredText else ""
            }
        })
        binding.btnConfirm.setOnClickListener { onConfirmPwdClick() }
    }

    private fun onConfirmPwdClick() {
        // If the dialog is detached or has no room info, nothing happens and the dialog stays
        // open.
        val activity = activity ?: return
        val enterRoomInfo = enterRoomInfo ?: return
        // Writes into the caller's EnterRoomInfo instance before it is passed on as a parcelable
        // extra.
        enterRoomInfo.password = enterPassword
        Router.build(activity, "/room")
            .withParcelable("extra_enter_room_info", enterRoomInfo)
            .withBoolean("extra_finish_deeplink_activity", finishDeepLinkActivity ?: false)
            .start()
        // Confirm is only enabled once the field is full, so enterPassword is set here and
        // onDismiss leaves the top activity alone.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Leaving without a password closes the deep link activity that opened this dialog
        if (enterPassword.isEmpty()) {
            if (AppUtil.getTopActivity() is RouterDeepLinkActivity) AppUtil.getTopActivity()?.finish()
        }
    }

    companion object {
        const val TAG = "EnterRoomInputPasswordDialog"
    }
}
