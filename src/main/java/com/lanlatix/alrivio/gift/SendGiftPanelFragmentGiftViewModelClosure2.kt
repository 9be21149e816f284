/*
 * Supplies a new GiftViewModelFactory on each call, for use as a view-model factory producer.
 */
package com.lanlatix.alrivio.gift

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory

internal object SendGiftPanelFragmentGiftViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = GiftViewModelFactory()
}
