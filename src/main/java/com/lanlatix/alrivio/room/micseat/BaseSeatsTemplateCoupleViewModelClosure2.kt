/*
 * Fetches the CoupleViewModel for the template's activity from the couple module, imported here
 * under the alias AnalyticsManager; the result may be null.
 */
package com.lanlatix.alrivio.room.micseat

import couple.CoupleViewModel
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager

internal class BaseSeatsTemplateCoupleViewModelClosure2(private val template: BaseSeatsTemplate<*, *>) : () -> CoupleViewModel? {
    override fun invoke() = AnalyticsManager.getCoupleViewModel(template.requireActivity())
}
