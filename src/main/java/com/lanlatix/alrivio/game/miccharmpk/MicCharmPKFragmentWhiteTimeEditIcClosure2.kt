/*
 * Supplies the white time-edit icon as a drawable URI string, rebuilt from its resource ID on each
 * call.
 */
package com.lanlatix.alrivio.game.miccharmpk

import com.lanlatix.alrivio.game.R
import resource.drawableUri

internal object MicCharmPKFragmentWhiteTimeEditIcClosure2 : () -> String {
    override fun invoke(): String {
        return R.drawable.game_mic_charm_pk_time_edit_white_ic.drawableUri.toString()
    }
}
