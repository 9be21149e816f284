/*
 * Replies to the anchor message with REPLY_READ and true, without navigating anywhere.
 */
package com.lanlatix.alrivio.ui.home

import anchormessage.AnchorMessage
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode

internal class ExitAgencyNegativeAction(
  private val fragment: HomeFragment, private val message: AnchorMessage
) : () -> Unit {
  override fun invoke() {
    fragment.replyAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ, true)
  }
}
