package com.lanlatix.alrivio.game.miccharmpk.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.game.data.MicCharmPKResult

class MicCharmPKResultDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val t = target as MicCharmPKResultDialog
        val bundle = t.arguments ?: kotlin.run {
            t.results = t.results
            return
        }
        // A missing key or a value of another type makes the safe cast yield null.
        t.results = bundle.getSerializable("extra_results") as? ArrayList<MicCharmPKResult>
    }
}
