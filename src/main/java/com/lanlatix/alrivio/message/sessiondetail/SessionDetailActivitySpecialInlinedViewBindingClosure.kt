package com.lanlatix.alrivio.message.sessiondetail

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.SessionDetailBinding

class SessionDetailActivitySpecialInlinedViewBindingClosure(private val activity: AppCompatActivity) : () -> ViewBinding {
    /**
     * Inflates the binding from the activity's own layout inflater. Each call builds a new view
     * tree.
     */
    override fun invoke() = SessionDetailBinding.inflate(activity.layoutInflater)
}
