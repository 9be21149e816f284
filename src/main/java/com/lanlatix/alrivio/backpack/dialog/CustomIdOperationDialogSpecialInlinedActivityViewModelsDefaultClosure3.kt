/*
 * Creates view models with the factory that the host activity provides by default.
 */
package com.lanlatix.alrivio.backpack.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the host activity's default view model factory.
 */
class CustomIdOperationDialogSpecialInlinedActivityViewModelsDefaultClosure3(
    val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
