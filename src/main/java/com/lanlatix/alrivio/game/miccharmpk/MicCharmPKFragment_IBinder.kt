/*
 * Router argument binder that copies a start flag from the target fragment's arguments onto the
 * fragment.
 */
package com.lanlatix.alrivio.game.miccharmpk

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

/**
 * Binds the "extra_can_start" argument to [MicCharmPKFragment.canStart].
 */
class MicCharmPKFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val t: MicCharmPKFragment = target as MicCharmPKFragment
        // With no arguments the field is kept. Otherwise a stored boolean wins, then a stored
        // string parsed with toBoolean (for example "TRUE" gives true), and then the current value
        // or false.
        t.canStart = if (t.arguments == null) t.canStart else t.arguments?.getBoolean("extra_can_start", if (t.arguments?.getString("extra_can_start") != null) t.arguments?.getString("extra_can_start")!!.toBoolean() else t.canStart ?: false)
    }
}
