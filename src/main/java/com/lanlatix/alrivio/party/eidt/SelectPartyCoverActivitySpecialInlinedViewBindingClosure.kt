/*
 * Creates the SelectPartyCover view binding from the given activity's layout inflater. Because no
 * parent view is passed, this call does not attach the binding's root to anything.
 */
package com.lanlatix.alrivio.party.eidt

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.SelectPartyCoverBinding as PartyCoverBinding

class SelectPartyCoverActivitySpecialInlinedViewBindingClosure(

    private val activity: AppCompatActivity

) : Function0<PartyCoverBinding> {

    override fun invoke(): PartyCoverBinding = PartyCoverBinding.inflate(activity.layoutInflater)

}
