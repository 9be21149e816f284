package com.lanlatix.frame.imageselect.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.imageselect.processor.ImageProcessorViewModel

/**
 * Builds the view model that runs picked images through their processors.
 */
class ImageProgressViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ImageProcessorViewModel() as T
}
