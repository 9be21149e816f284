/*
 * Returns the host activity's default view-model factory, read on each call. It throws if the
 * fragment has no activity.
 */
package com.lanlatix.alrivio.gift

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SendGiftPanelFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
