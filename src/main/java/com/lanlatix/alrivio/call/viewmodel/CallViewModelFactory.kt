/*
 * Builds a CallViewModel or a CallMatchViewModel, whichever class is asked for, using no-argument
 * constructors; any other class throws IllegalArgumentException.
 */
package com.lanlatix.alrivio.call.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchViewModel

/**
 * Makes the call screens' view models.
 */
class CallViewModelFactory : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked. The isAssignableFrom test before each branch makes sure the
     * built instance fits the requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(CallViewModel::class.java) -> CallViewModel()
        modelClass.isAssignableFrom(CallMatchViewModel::class.java) -> CallMatchViewModel()
        else -> throw IllegalArgumentException("unknown view model: $modelClass")
    } as T
}
