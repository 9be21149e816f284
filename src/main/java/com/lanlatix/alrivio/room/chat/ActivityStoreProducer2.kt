/*
 * Gives the host activity's ViewModelStore; requireActivity throws if the fragment is not attached
 * when called.
 */
package com.lanlatix.alrivio.room.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer2(private val thisActivityViewModels: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
