package com.lanlatix.alrivio.gift

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.CustomGiftBinding

/**
 * Inflates the view binding of [CustomGiftActivity] with the activity's layout inflater.
 */
class CustomGiftActivitySpecialInlinedViewBindingClosure(private val activity: AppCompatActivity) : (() -> ViewBinding) {
    /**
     * Reads the inflater at call time rather than construction, so it must be invoked only after
     * the activity is attached.
     */
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        return CustomGiftBinding.inflate(layoutInflater)
    }
}
