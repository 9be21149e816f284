/*
 * Copies the argument bundle into the dialog's singlePKInfo and bgUrl. When there are no
 * arguments, each field keeps its current value.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class JoinedSinglePKResultDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val dialog = target as JoinedSinglePKResultDialog
        dialog.singlePKInfo = (if (dialog.arguments == null) dialog.singlePKInfo else dialog.arguments?.getParcelable("extra_single_pk_info"))
        dialog.bgUrl = (if (dialog.arguments == null) dialog.bgUrl else dialog.arguments?.getString("extra_single_pk_result_bg_url"))
    }
}
