package com.lanlatix.alrivio.party.eidt

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import binding.PartyCoverBinding

class SelectPartyCoverActivitySpecialInlinedViewBindingClosure(

    private val activity: AppCompatActivity

) : Function0<ViewBinding> {

    /**
     * Inflated without a parent, so the caller must set it as content.
     */
    override fun invoke(): ViewBinding = PartyCoverBinding.inflate(activity.layoutInflater)

}
