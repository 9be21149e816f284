/*
 * Resolves the CyriVanViewModel2 for the template's activity through the PK module, aliased here
 * as PKServiceManager; null is a permitted result.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.pk.viewmodel.CyriVanViewModel2
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager

internal class BaseSeatsTemplateCyriVanViewModelClosure2(private val template: BaseSeatsTemplate<*, *>) : () -> CyriVanViewModel2? {
    override fun invoke() = PKServiceManager.getCyriVanViewModel(template.requireActivity())
}
