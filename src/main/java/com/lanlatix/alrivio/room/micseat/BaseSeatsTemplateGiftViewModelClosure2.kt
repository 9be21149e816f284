/*
 * Fetches the GiftViewModel2 bound to the template's host activity from GiftModule; the declared
 * result is non-null.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2

internal class BaseSeatsTemplateGiftViewModelClosure2(private val template: BaseSeatsTemplate<*, *>) : () -> GiftViewModel2 {
    override fun invoke() = GiftModule.getGiftViewModel(template.requireActivity())
}
