package com.lanlatix.alrivio.couple.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.CoupleActivityBinding

class LoveHouseActivitySpecialInlinedViewBindingClosure(private val activity: AppCompatActivity) : () -> ViewBinding {
    /**
     * Inflates with the activity's own layoutInflater so the binding uses its theme and context.
     */
    override operator fun invoke(): ViewBinding = CoupleActivityBinding.inflate(activity.layoutInflater)
}
