/*
 * Shares view models with the host activity by resolving them from the activity's store.
 */
package com.lanlatix.alrivio.backpack.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the host activity's view model store.
 */
class CustomIdOperationDialogSpecialInlinedActivityViewModelsDefaultClosure(
    val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // requireActivity throws when the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
