/*
 * Replies to the template message with the REPLY_READ code through the manager. It then closes the
 * dialog held in the shared reference if one has been stored, allowing the close even after state
 * is saved.
 */
package com.lanlatix.alrivio.anchor.manager

import anchormessage.AnchorMessage
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import java.util.concurrent.atomic.AtomicReference

internal class AnchorManagerHandleNormalTemplateAnchorMsgClosure1x2(
    private val manager: AnchorManager,
    private val message: AnchorMessage,
    private val dialog: AtomicReference<CommonDialog?>
) : Function0<Unit> {

  override fun invoke() {
    manager.launchReplayAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ)
    dialog.get()?.dismissAllowingStateLoss()
  }
}
