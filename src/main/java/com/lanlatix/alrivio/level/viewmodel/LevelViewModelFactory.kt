/*
 * Returns a new LevelViewModel on every create call, whatever modelClass is asked for, through an
 * unchecked cast.
 */
package com.lanlatix.alrivio.level.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the level view model.
 */
class LevelViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LevelViewModel() as T
}
