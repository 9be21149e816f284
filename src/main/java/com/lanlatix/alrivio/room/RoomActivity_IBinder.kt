/*
 * Copies launch arguments from a RoomActivity's intent onto that activity's fields when bind
 * receives it. Each of the six fields takes its intent extra when an intent is present, and keeps
 * its current value only when there is no intent. The two mic indexes accept the extra either as
 * an int or as a numeric string.
 */
package com.lanlatix.alrivio.room

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.room.data.MicSeatsInfo
import com.lanlatix.alrivio.room.data.RoomMicModeInfo
import com.lanlatix.alrivio.room.data.RoomType

class RoomActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        // Any other target type makes this cast throw ClassCastException.
        val targetObj = target as RoomActivity

        val inviteOnMicIndex = if (targetObj.intent == null) {
            targetObj.inviteMicIndex
        } else {
            val safeIntent = targetObj.intent
            // A string extra "3" becomes the default 3, and getIntExtra returns it because the key
            // holds no int; a non-numeric string throws NumberFormatException.
            val defaultValue = targetObj.intent.getStringExtra("extra_invite_on_mic_index")?.toInt() ?: targetObj.inviteMicIndex
            safeIntent.getIntExtra("extra_invite_on_mic_index", defaultValue)
        }
        targetObj.inviteMicIndex = inviteOnMicIndex

        val roomType = if (targetObj.intent == null) {
            targetObj.roomType
        } else {
           // A missing or mistyped extra casts to null and clears the field.
           targetObj.intent.getSerializableExtra("extra_room_type") as? RoomType
        }
        targetObj.roomType = roomType

        val micModeInfo = if (targetObj.intent == null) {
            targetObj.micModeInfo
        } else {
           targetObj.intent.getParcelableExtra("extra_room_mic_mode") as? RoomMicModeInfo
        }
        targetObj.micModeInfo = micModeInfo

        val micLayoutInfo = if (targetObj.intent == null) {
            targetObj.micLayoutInfo
        } else {
           targetObj.intent.getParcelableExtra("extra_room_mic_layout") as? RoomMicModeInfo
        }
        targetObj.micLayoutInfo = micLayoutInfo

        val inviteGameMicIndex = if (targetObj.intent == null) {
            targetObj.inviteGameMicIndex
        } else {
            val safeIntent = targetObj.intent
            // This follows the same string-or-int rule as the invite index above.
            val defaultValue = targetObj.intent.getStringExtra("extra_invite_game_mic_index")?.toInt() ?: targetObj.inviteGameMicIndex
            safeIntent.getIntExtra("extra_invite_game_mic_index", defaultValue)
        }
        targetObj.inviteGameMicIndex = inviteGameMicIndex

        val micSeatsInfo = if (targetObj.intent == null) {
            targetObj.micSeatsInfo
        } else {
           targetObj.intent.getParcelableExtra("extra_room_mic_seat_info") as? MicSeatsInfo
        }
        targetObj.micSeatsInfo = micSeatsInfo
    }
}
