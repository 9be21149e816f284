/*
 * Fetches the theme view model tied to the template's activity through ThemeModule; the result is
 * nullable, so callers must handle its absence.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.theme.viewmodel.ThemeViewModel2
import com.lanlatix.alrivio.module.theme.ThemeModule as ThemeManager

internal class BaseSeatsTemplateThemeViewModelClosure2(
    val template: BaseSeatsTemplate<*, *>
) : Function0<ThemeViewModel2?> {
    override fun invoke(): ThemeViewModel2? {
        return ThemeManager.getThemeViewModel(template.requireActivity())
    }
}
