/*
 * Supplies creation extras. It uses the optional producer's result when the producer exists and
 * returns non-null, and otherwise falls back to the host activity's defaults. requireActivity
 * throws when the fragment is detached.
 */
package com.lanlatix.alrivio.room.roomlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class RoomListFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
