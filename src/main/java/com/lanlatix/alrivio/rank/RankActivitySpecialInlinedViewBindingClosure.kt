/*
 * A function object that inflates a new ActivityRankBinding from the given activity's layout
 * inflater on every call.
 */
package com.lanlatix.alrivio.rank

import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityRankBinding

class RankActivitySpecialInlinedViewBindingClosure(private val activity: AppCompatActivity) : () -> ActivityRankBinding {
    override fun invoke(): ActivityRankBinding {
        return ActivityRankBinding.inflate(activity.layoutInflater)
    }
}
