/*
 * Supplies the host activity's default view model factory on demand; requireActivity throws
 * IllegalStateException when the fragment is detached.
 */
package com.lanlatix.alrivio.zalvovo.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ZalvoVoChatMessageFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
