/*
 * Copies launch arguments from the activity's intent into SelectPartyCoverActivity: statusInfo
 * from a parcelable extra, and editType from an int extra with a string fallback. Both fields stay
 * unchanged when the intent is null.
 */
package com.lanlatix.alrivio.party.eidt

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo

class SelectPartyCoverActivity_IBinder : ArgumentBinder {

    override fun bind(target: Any) {

        val activity = target as SelectPartyCoverActivity

        // A missing extra, or one that is not a PartyActivityStatusInfo, sets statusInfo to null
        // and replaces any earlier value.
        activity.statusInfo = if (activity.intent == null) {
            activity.statusInfo
        } else (activity.intent.getParcelableExtra<Parcelable>("extra_activity_status_info") as? PartyActivityStatusInfo)

        // The default for getIntExtra is the string extra parsed as an Int, then the current
        // editType, then 0. For example, a string "2" with no int extra gives 2. The parse runs
        // even when an int extra exists, and a non-numeric string throws NumberFormatException.
        activity.editType = if (activity.intent == null) {
            activity.editType
        } else activity.intent.getIntExtra(
            "extra_edit_type",
            (activity.intent.getStringExtra("extra_edit_type")
                .takeIf { null != it }?.toInt() ?: (activity.editType ?: 0))
        )

    }

}
