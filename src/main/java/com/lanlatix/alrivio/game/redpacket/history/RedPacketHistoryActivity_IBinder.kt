/*
 * Sets RedPacketHistoryActivity.roomId from the intent. A long extra under extra_room_id comes
 * first, then a string extra under that key read as a number, then the current value.
 */
package com.lanlatix.alrivio.game.redpacket.history

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

public class RedPacketHistoryActivity_IBinder : ArgumentBinder {

  public override fun bind(target: Any) {

    val activity = target as RedPacketHistoryActivity

    var roomId = activity.roomId

    if (activity.intent == null) {

      roomId = activity.roomId

    } else {

      val intent = activity.intent

      val oldValue = roomId

      val fromQuery = activity.getIntent().getStringExtra("extra_room_id")

      // A non-numeric string extra makes toLong throw NumberFormatException.
      roomId = intent.getLongExtra("extra_room_id", if (fromQuery == null) oldValue else fromQuery.toLong())

    }

    activity.roomId = roomId

  }
}
