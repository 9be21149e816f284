/*
 * Inflates a SessionDetailBinding with the given activity's layout inflater, so each invocation
 * yields a new binding.
 */
package com.lanlatix.alrivio.message.sessiondetail

import androidx.appcompat.app.AppCompatActivity
import databinding.SessionDetailBinding

class SessionDetailActivitySpecialInlinedViewBindingClosure(private val activity: AppCompatActivity) : () -> SessionDetailBinding {
    override fun invoke() = SessionDetailBinding.inflate(activity.layoutInflater)
}
