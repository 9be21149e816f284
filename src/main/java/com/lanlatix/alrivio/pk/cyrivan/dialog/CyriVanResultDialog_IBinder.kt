/*
 * Copies the dialog's fragment arguments into its results, pkGameId and pkType fields. When there
 * is no arguments bundle, the fields keep the values they already had.
 */
package com.lanlatix.alrivio.pk.cyrivan.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.pk.data.CyriVanResult

class CyriVanResultDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val cyriVanResultDialog = target as CyriVanResultDialog
        @Suppress("UNCHECKED_CAST")
        cyriVanResultDialog.results = if (cyriVanResultDialog.arguments == null) {
            cyriVanResultDialog.results
        } else {
            // When arguments exist, a missing key or a value that isn't an ArrayList sets results
            // to null, replacing any earlier value.
            cyriVanResultDialog.arguments?.getSerializable("extra_results") as? ArrayList<CyriVanResult>
        }
        cyriVanResultDialog.pkGameId = if (cyriVanResultDialog.arguments == null) {
            cyriVanResultDialog.pkGameId
        } else {
            cyriVanResultDialog.arguments?.getString("extra_pk_game_id")
        }
        val arguments = cyriVanResultDialog.arguments
        cyriVanResultDialog.pkType = if (cyriVanResultDialog.arguments != null && arguments != null) {
            // A string value under the key serves as the default for the int lookup
            val defaultValue = cyriVanResultDialog.arguments?.getString("extra_pk_type")?.toInt()
                ?: (cyriVanResultDialog.pkType ?: 0)
            arguments.getInt("extra_pk_type", defaultValue)
        } else {
            cyriVanResultDialog.pkType
        }
    }
}
