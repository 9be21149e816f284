/*
 * Copies the mic seat index from a fragment's argument bundle into its micIndex field.
 */
package com.lanlatix.alrivio.room.ludo.match

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.room.sdk.data.MicIndex

class LudoGameInviteFragment_IBinder: ArgumentBinder {
  override fun bind(target: Any) {
    val t =  target as LudoGameInviteFragment
    // With no bundle the old value stays, but with a bundle a missing or wrongly typed entry sets
    // micIndex to null.
    t.micIndex = if (t.arguments == null) t.micIndex else (t.arguments?.getSerializable("extra_mic_seat_index") as? MicIndex)

  }
}
