/*
 * Creates BitmapViewModel or ImageProcessorViewModel through their no-argument constructors for a
 * ViewModelProvider, and throws IllegalArgumentException for any other requested class.
 */
package com.lanlatix.alrivio.imageselect.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.imageselect.clip.BitmapViewModel
import com.lanlatix.alrivio.imageselect.processor.ImageProcessorViewModel

class ImageViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so a request for ViewModel itself yields a
        // BitmapViewModel because this branch is checked first.
        val viewModel = if (modelClass.isAssignableFrom(BitmapViewModel::class.java)) {
            BitmapViewModel()
        } else if (modelClass.isAssignableFrom(ImageProcessorViewModel::class.java)) {
            ImageProcessorViewModel()
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
