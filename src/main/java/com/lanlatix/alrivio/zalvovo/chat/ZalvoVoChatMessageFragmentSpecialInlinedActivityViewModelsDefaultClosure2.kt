/*
 * Supplies the CreationExtras for view model creation: the given producer's extras when it returns
 * non-null, otherwise the host activity's defaults.
 */
package com.lanlatix.alrivio.zalvovo.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ZalvoVoChatMessageFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Throws IllegalStateException if the fragment is not attached.
        return extrasProducer?.invoke()?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
