/*
 * Producer function that builds a LayoutBinding with the BackpackActivity's layout inflater each
 * time it is invoked, so a caller that needs one shared binding must keep the first result rather
 * than invoke it again.
 */
package com.lanlatix.alrivio.backpack

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.LayoutBinding

class BackpackActivitySpecialInlinedViewBindingClosure(private val owner: AppCompatActivity, private val activity: BackpackActivity) :
    () -> LayoutBinding {

    override fun invoke(): LayoutBinding {
        val inflater = owner.layoutInflater
        return LayoutBinding.inflate(activity.layoutInflater)
    }
}
