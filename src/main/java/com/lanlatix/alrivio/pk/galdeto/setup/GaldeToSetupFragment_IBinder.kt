package com.lanlatix.alrivio.pk.galdeto.setup

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class GaldeToSetupFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as com.lanlatix.alrivio.pk.galdeto.setup.GaldeToSetupFragment
        target.roomId = if (target.arguments == null) {
            // With no arguments bundle, the current roomId is kept unchanged.
            target.roomId
        } else {
            val arguments = target.arguments
            var value = 0L
            if (arguments != null) {
                // a string argument is parsed first and serves as the default when no long is stored
                value = target.arguments?.getString("extra_room_id")?.toLong() ?: target.roomId ?: 0L
                // A stored long overrides the string-derived value; for example, string "12" and
                // long 34 give 34.
                value = arguments.getLong("extra_room_id", value)
            }
            value
        }
    }
}
