/*
 * Produces the ViewModel factory for an activity-scoped ViewModel by returning the host activity's
 * default factory; the fragment must be attached.
 */
package com.lanlatix.alrivio.room.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(private val thisActivityViewModels: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
