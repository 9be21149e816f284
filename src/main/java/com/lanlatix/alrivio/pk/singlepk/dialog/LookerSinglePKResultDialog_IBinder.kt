/*
 * Copies the SinglePKInfo parcelable stored under extra_single_pk_info in the dialog's arguments
 * into singlePKInfo; without arguments, the value already assigned is kept.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.pk.data.SinglePKInfo

class LookerSinglePKResultDialog_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        target as LookerSinglePKResultDialog
        with(target) {
            singlePKInfo = if (arguments == null) {
                singlePKInfo
            } else {
                arguments?.getParcelable<SinglePKInfo>("extra_single_pk_info")
            }
        }
    }
}
