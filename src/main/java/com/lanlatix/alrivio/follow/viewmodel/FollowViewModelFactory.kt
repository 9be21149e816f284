/*
 * Supplies the ViewModelProvider with a fresh FollowViewModel, built with no arguments, and
 * rejects any class it cannot satisfy.
 */
package com.lanlatix.alrivio.follow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the [FollowViewModel] shared by the follow screens.
 */
class FollowViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check is true for FollowViewModel and also for any supertype of it, such as
        // ViewModel itself.
        if (modelClass.isAssignableFrom(FollowViewModel::class.java)) {
            return FollowViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
