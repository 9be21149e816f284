/*
 * Gives the host activity's ViewModelStore, so view models made with it are shared with the
 * activity. It throws if the fragment is not attached.
 */
package com.lanlatix.alrivio.gift

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SendGiftPanelFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
