/*
 * Provides CreationExtras for an activity-scoped ViewModel: the caller's producer wins when given,
 * otherwise the host activity's default extras.
 */
package com.lanlatix.alrivio.room.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer2(private val extrasProducer: (() -> CreationExtras)?, private val thisActivityViewModels: Fragment) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}
