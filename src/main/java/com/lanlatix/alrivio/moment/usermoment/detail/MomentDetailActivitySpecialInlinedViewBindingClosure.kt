/*
 * Inflates the moment detail view binding from the given activity's layout inflater, producing a
 * new binding on every invoke.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

import androidx.appcompat.app.AppCompatActivity
import databinding.MomentDetailBinding

class MomentDetailActivitySpecialInlinedViewBindingClosure(
    private val activity: AppCompatActivity
) : () -> MomentDetailBinding {
    override fun invoke(): MomentDetailBinding {
        return MomentDetailBinding.inflate(activity.layoutInflater)
    }
}
