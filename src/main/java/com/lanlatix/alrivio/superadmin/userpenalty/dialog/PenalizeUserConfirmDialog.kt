/*
 * Shows a dialog fragment that asks to confirm a penalty, showing a message and the target user's
 * avatar, name and short id. The message and userInfo fields are filled before the views are set
 * up: PenalizeUserConfirmDialog_IBinder assigns them from the fragment arguments, and
 * Router.inject runs in onCreate. onStart sizes the window, initViews fills the views, and the
 * confirm button calls the listener and then closes the dialog.
 */
package com.lanlatix.alrivio.superadmin.userpenalty.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.superadmin.R
import databinding.DialogPenalizeUserConfirmBinding
import listener.ConfirmListener

class PenalizeUserConfirmDialog(private val l: ConfirmListener) : BaseDialogFragment(R.layout.dialog_penalize_user_confirm) {

    private val binding by viewBinding(DialogPenalizeUserConfirmBinding::bind)

    var message: String? = ""

    var userInfo: UserInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        val window = dialog?.window
        if (window != null) {
            // The width is 80% of the screen width, truncated to whole pixels. For example, 1080
            // gives 864. The height follows the content.
            val width = (ScreenUtil.getScreenWidth() * 0.8).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setLayout(width, height)
        }
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun initViews() {
        super.initViews()
        // message can be set to null from the arguments, which shows as empty text.
        binding.messageText.text = message ?: ""
        // With no userInfo, the avatar, name and id views keep their layout defaults.
        userInfo?.let {
            binding.avatar.setImageUrl(it.url)
            binding.nameText.text = it.name
            binding.idText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, it.goodIdOrSid)
        }

        // The listener runs before dismiss, so it is called while the dialog is still showing.
        binding.confirmButton.setOnClickListener {
            l.onConfirm()
            dismiss()
        }
    }
}
