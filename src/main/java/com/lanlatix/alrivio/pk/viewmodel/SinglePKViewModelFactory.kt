package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory of the PK area's view models. They take no constructor arguments and read the PK state
 * from the PK managers, so the instances of several owners all see the same PKs.
 */
class SinglePKViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getDeclaredConstructor().newInstance()
    }
}
