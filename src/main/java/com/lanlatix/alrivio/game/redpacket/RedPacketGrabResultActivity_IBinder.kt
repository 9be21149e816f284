/*
 * Copies the launch intent's extras into the grab result activity's fields. When the activity has
 * no intent, each field keeps its current value.
 */
package com.lanlatix.alrivio.game.redpacket

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.lanlatix.alrivio.module.room.data.RedPacketInfo

class RedPacketGrabResultActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as RedPacketGrabResultActivity
        target.myGrabRecord = if (target.intent == null) {
            target.myGrabRecord
        } else {
            // An extra that is missing or of a different type sets the field to null.
            target.intent?.getParcelableExtra<Parcelable>("extra_red_packet_grab_info") as? RedPacketGrabRecord
        }
        target.redPacketInfo = if (target.intent == null) {
            target.redPacketInfo
        } else {
            target.intent?.getParcelableExtra<Parcelable>("extra_red_packet_info") as? RedPacketInfo
        }
        target.roomId = if (target.intent == null) {
            target.roomId
        } else {
            // The room id is taken as a long extra, or else as a string extra parsed to a long. A
            // non-numeric string throws here.
            target.intent?.getLongExtra(
                "extra_room_id",
                (target.intent?.getStringExtra("extra_room_id"))?.toLong() ?: target.roomId
            )!!
        }
        target.redPacketId = if (target.intent == null) {
            target.redPacketId
        } else {
            target.intent?.getStringExtra("extra_red_packet_id")
        }
    }
}
