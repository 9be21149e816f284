package com.lanlatix.alrivio.moment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the moment list view model for the screens that ask for it by factory.
 */
class MomentListViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MomentListViewModel() as T
}
