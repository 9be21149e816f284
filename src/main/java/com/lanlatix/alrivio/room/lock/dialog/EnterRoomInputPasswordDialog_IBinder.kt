/*
 * Copies the two router extras from the dialog's arguments into its fields, leaving both unchanged
 * when there are no arguments.
 */
package com.lanlatix.alrivio.room.lock.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.room.data.EnterRoomInfo

class EnterRoomInputPasswordDialog_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        target as EnterRoomInputPasswordDialog
        target.enterRoomInfo = if (target.arguments == null) {
            target.enterRoomInfo
        } else {
            // A missing or wrongly typed extra yields null.
            target.arguments?.getParcelable<EnterRoomInfo>("extra_enter_room_info") as? EnterRoomInfo
        }
        target.finishDeepLinkActivity = if (target.arguments == null) {
            target.finishDeepLinkActivity
        } else {
            // A boolean extra wins; otherwise a string extra such as "true" is parsed, then the
            // current value, then false.
            target.arguments?.getBoolean("extra_finish_deeplink_activity",
                target.arguments?.getString("extra_finish_deeplink_activity")?.toBoolean() ?: (target.finishDeepLinkActivity ?: false))
        }
    }
}
