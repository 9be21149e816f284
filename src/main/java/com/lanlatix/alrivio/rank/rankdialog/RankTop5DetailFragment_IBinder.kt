/*
 * Copies the "type" and "time_type" arguments into a RankTop5DetailFragment, keeping each field's
 * current value when absent.
 */
package com.lanlatix.alrivio.rank.rankdialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class RankTop5DetailFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val instance = target as RankTop5DetailFragment
        instance.type = instance.arguments?.run {
            // An int entry wins; otherwise a string entry is parsed with toInt, which throws on
            // non-numeric text.
            getInt("type", instance.arguments?.getString("type")?.toInt() ?: instance.type)
        } ?: instance.type
        instance.timeType = instance.arguments?.run {
            getInt("time_type", instance.arguments?.getString("time_type")?.toInt() ?: instance.timeType)
        } ?: instance.timeType
    }
}
