/*
 * Shows a non-cancelable confirmation dialog quoting the button text on the current
 * FragmentActivity, returning silently if there is none. On confirm it passes the button and
 * message to the manager.
 */
package com.lanlatix.alrivio.anchor.manager

import androidx.fragment.app.FragmentActivity
import anchormessage.AnchorMessage
import anchormessage.AnchorMessageButton
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import java.util.concurrent.atomic.AtomicReference

internal class AnchorManagerHandleNormalTemplateAnchorMsgClosure1x1x2(
    private val messageBtn: AnchorMessageButton,
    private val manager: AnchorManager,
    private val message: AnchorMessage,
    private val dialog: AtomicReference<CommonDialog?>
) :
    Function0<Unit> {

  override fun invoke() {
    val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
    CommonDialog.CommonDialogBuilder()
        .setMessage(ResourceUtils.getString(R.string.common_confirm_message, messageBtn.text))
        .setOnPositive {
          manager.handleMessageButton(messageBtn, message)
          // The outer dialog is taken from the shared reference when confirm is tapped, so a null
          // reference simply skips closing it.
          dialog.get()?.dismissAllowingStateLoss()
        }
        .setShowDefaultCancel(true)
        .setCanceledOnTouchOutside(false)
        .setCancelable(false)
        .show(activity.supportFragmentManager)
  }
}
