/*
 * Inflates the couple activity's view binding from the activity's layout inflater, creating a new
 * binding object on each call.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.appcompat.app.AppCompatActivity
import databinding.CoupleActivityBinding

class LoveHouseActivitySpecialInlinedViewBindingClosure(private val activity: AppCompatActivity) : () -> CoupleActivityBinding {
    override operator fun invoke(): CoupleActivityBinding = CoupleActivityBinding.inflate(activity.layoutInflater)
}
