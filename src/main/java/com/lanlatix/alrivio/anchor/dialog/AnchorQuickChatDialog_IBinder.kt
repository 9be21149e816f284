/*
 * Copies the parcelable user list stored under "extra_user_info_list" into userInfoList, leaving
 * it null without arguments.
 */
package com.lanlatix.alrivio.anchor.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class AnchorQuickChatDialog_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    val host = target as AnchorQuickChatDialog
    host.userInfoList = host.arguments?.getParcelableArrayList("extra_user_info_list")
  }
}
