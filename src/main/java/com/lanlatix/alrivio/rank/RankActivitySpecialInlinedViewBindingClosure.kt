package com.lanlatix.alrivio.rank

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import rankbinding.ActivityRankBinding

/**
 * Inflates the rank screen binding from the host activity's inflater when the binding delegate
 * invokes it.
 */
class RankActivitySpecialInlinedViewBindingClosure(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityRankBinding.inflate(activity.layoutInflater)
    }
}
