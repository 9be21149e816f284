/*
 * Function object that supplies CreationExtras for ViewModel creation, letting an optional
 * caller-provided producer take precedence over the Activity defaults.
 */
package com.lanlatix.alrivio.room.theme

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 由所在Activity提供[CreationExtras]，优先使用extrasProducer的结果
 */
class RoomThemePanelFragmentSpecialInlinedActivityViewModelsDefaultClosure2(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back to the Activity's extras when the producer is absent or returns null.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
