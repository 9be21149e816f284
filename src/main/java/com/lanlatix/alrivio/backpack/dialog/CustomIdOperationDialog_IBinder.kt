/*
 * Copies a fragment's argument bundle into the fields of CustomIdOperationDialog, and each field
 * keeps its value when there are no arguments.
 */
package com.lanlatix.alrivio.backpack.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.profile.data.UserInfo

class CustomIdOperationDialog_IBinder : ArgumentBinder {
	override fun bind(target: Any) {
		with(target as CustomIdOperationDialog) {
			// Ints stored as strings also work: getInt finds "3" under the wrong type and returns
			// the default, which is parsed from that string as 3.
			opType = if (arguments == null) opType else arguments?.getInt("extra_op_type", arguments?.getString("extra_op_type")?.toInt() ?: opType ?: 0) ?: opType
			// If there are arguments but the key is absent, the field becomes null.
			packageInfo = if (arguments == null) packageInfo else arguments?.getParcelable<UserPackageInfo>("extra_package_info") as? UserPackageInfo
			giveToUserInfo = if (arguments == null) giveToUserInfo else arguments?.getParcelable<UserInfo>("extra_give_to_user_info") as? UserInfo
			giveToCount = if (arguments == null) giveToCount else arguments?.getInt("extra_give_to_count", arguments?.getString("extra_give_to_count")?.toInt() ?: giveToCount ?: 0) ?: giveToCount
			roomId = if (arguments == null) roomId else arguments?.getLong("extra_room_id", arguments?.getString("extra_room_id")?.toLong() ?: roomId ?: 0L) ?: 0L
		}
	}
}
