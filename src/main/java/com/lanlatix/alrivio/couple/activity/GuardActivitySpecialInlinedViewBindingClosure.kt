/*
 * Inflates ActivityGuardBinding with the given activity's layout inflater, making a new inflation
 * on each call and returning it typed as a plain ViewBinding.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.ActivityGuardBinding

class GuardActivitySpecialInlinedViewBindingClosure(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityGuardBinding.inflate(activity.layoutInflater)
    }
}
