package com.lanlatix.alrivio.moment.usermoment.detail

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import wc.MomentDetailBinding

/**
 * Inflates MomentDetailBinding from the activity's layoutInflater, so it needs an attached
 * activity.
 */
class MomentDetailActivitySpecialInlinedViewBindingClosure(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return MomentDetailBinding.inflate(activity.layoutInflater)
    }
}
