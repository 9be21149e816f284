package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory of the gift panel's view models. They take no constructor arguments and share the gift
 * manager, so the pages of one panel see the same gifts.
 */
class GiftViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getDeclaredConstructor().newInstance()
    }
}
