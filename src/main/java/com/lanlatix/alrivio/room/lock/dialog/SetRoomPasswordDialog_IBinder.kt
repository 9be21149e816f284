/*
 * Copies the change-password flag from the dialog's arguments, keeping the current value when
 * there are none.
 */
package com.lanlatix.alrivio.room.lock.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class SetRoomPasswordDialog_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    val t = target as SetRoomPasswordDialog
    // A boolean entry wins; otherwise a string value is parsed, else field or false.
    t.isChangeRoomPassword = (if (t.arguments == null) t.isChangeRoomPassword else t.arguments?.getBoolean("extra_is_change_password", t.arguments?.getString("extra_is_change_password")?.toBoolean() ?: (t.isChangeRoomPassword ?: false)))
  }
}
