/*
 * Function object that inflates the image-select view binding from the activity's layout inflater.
 * Each call inflates a fresh binding, so calling it twice yields two separate view trees.
 */
package com.lanlatix.alrivio.imageselect

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageSelectActivityBinding

class ImageSelectActivitySpecialInlinedViewBindingClosure(private val activity: AppCompatActivity) : () -> ImageSelectActivityBinding {

    override fun invoke(): ImageSelectActivityBinding {
        val layoutInflater = activity.layoutInflater
        return ImageSelectActivityBinding.inflate(layoutInflater)
    }
}
