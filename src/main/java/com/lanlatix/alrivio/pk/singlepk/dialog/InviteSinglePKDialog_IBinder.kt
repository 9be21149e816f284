/*
 * Copies the PK time router argument onto the dialog's selectedPKTime.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class InviteSinglePKDialog_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        (target as InviteSinglePKDialog).apply {
            selectedPKTime = arguments?.run {
                // An int under the key wins, else a string under it is parsed, else the current
                // value stays. A non-numeric string throws NumberFormatException.
                getInt("extra_single_pk_time", getString("extra_single_pk_time")?.toInt() ?: selectedPKTime)
            } ?: selectedPKTime
        }
    }
}
