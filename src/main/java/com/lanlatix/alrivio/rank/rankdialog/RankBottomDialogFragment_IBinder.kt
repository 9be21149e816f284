/*
 * Copies the RANK_TYPE argument into the dialog's type. It falls back to a String form parsed with
 * toInt, or keeps the current type when there are no arguments.
 */
package com.lanlatix.alrivio.rank.rankdialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class RankBottomDialogFragment_IBinder : ArgumentBinder{
    override fun bind(target: Any) {
        with(target as RankBottomDialogFragment) {
            type = arguments?.getInt("RANK_TYPE", arguments?.getString("RANK_TYPE")?.toInt() ?: type) ?: type
        }
    }
}
