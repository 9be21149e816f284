/*
 * When invoked, inflates CallActivityBinding with the activity's layout inflater, reading the
 * inflater at call time, not at construction.
 */
package com.lanlatix.alrivio.call

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import j7.CallActivityBinding

class CallActivitySpecialInlinedViewBindingClosure(val activity: AppCompatActivity) : () -> CallActivityBinding {
    override fun invoke(): CallActivityBinding {
        val layoutInflater = activity.layoutInflater
        return CallActivityBinding.inflate(layoutInflater)
    }
}
