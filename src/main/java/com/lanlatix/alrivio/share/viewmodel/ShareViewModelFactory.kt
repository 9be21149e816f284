/*
 * Answers any requested modelClass with a new ShareViewModel, cast unchecked to the requested
 * type.
 */
package com.lanlatix.alrivio.share.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShareViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ShareViewModel() as T
}
