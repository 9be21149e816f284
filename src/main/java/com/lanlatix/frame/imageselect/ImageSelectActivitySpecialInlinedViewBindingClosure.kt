/*
 * A function object that, when invoked, returns a ViewBinding inflated by ViewBindingFactory from
 * the given activity's layoutInflater.
 */
package com.lanlatix.frame.imageselect

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import binding.ViewBindingFactory

class ImageSelectActivitySpecialInlinedViewBindingClosure(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ViewBindingFactory.inflate(activity.layoutInflater)
    }
}
