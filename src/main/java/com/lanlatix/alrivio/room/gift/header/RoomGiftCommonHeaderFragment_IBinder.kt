/*
 * During Router.inject, copies the header type from the arguments into the fragment. Without
 * arguments the current value is kept; a missing or wrong-typed entry yields null.
 */
package com.lanlatix.alrivio.room.gift.header

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.room.data.RoomGiftHeaderType

class RoomGiftCommonHeaderFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        with(target as RoomGiftCommonHeaderFragment) {
            headerType = if (arguments == null) this.headerType else arguments?.getSerializable("extra_header_type") as? RoomGiftHeaderType
        }
    }
}
