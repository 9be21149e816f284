/*
 * Opens the session list aimed at the given user's uid from the common IM scene, then replies to
 * the anchor message as read with true.
 */
package com.lanlatix.alrivio.ui.home

import anchormessage.AnchorMessage
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.profile.data.UserInfo

internal class ExitAgencyPositiveAction(
  private val fragment: HomeFragment,
  private val message: AnchorMessage,
  private val userInfo: UserInfo
) : () -> Unit {
  override fun invoke() {
    // A detached fragment (null activity) skips only the navigation; the read reply below still
    // runs.
    fragment.activity?.let { ctx ->
      RouterManager.createRequest(ctx, "/session_list")
        .extra("extra_to_uid", userInfo.uid)
        .extra("extra_from_scene", FromScene.COMMON_IM.scene)
        .start()
    }
    fragment.replyAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ, true)
  }
}
