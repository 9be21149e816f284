package com.lanlatix.alrivio.room.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory of the room's view models. They take no constructor arguments and read the room from
 * the room service's controllers, so the instances of several owners all see the same room.
 */
class RoomViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getDeclaredConstructor().newInstance()
    }
}
