/*
 * Function object that inflates the audition layout with the activity's layout inflater, creating
 * a new binding on every call.
 */
package com.lanlatix.alrivio.eldevia.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import binding.AuditionBinding

class AuditionActivitySpecialInlinedViewBindingClosure(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding = AuditionBinding.inflate(activity.layoutInflater)
}
