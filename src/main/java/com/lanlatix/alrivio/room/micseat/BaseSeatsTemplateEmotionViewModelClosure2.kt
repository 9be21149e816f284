/*
 * Obtains the EmotionViewModel2 for the template's activity from EmotionModule; unlike most
 * sibling lookups here, the declared result is non-null.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.emotion.viewmodel.EmotionViewModel2
import com.lanlatix.alrivio.module.emotion.EmotionModule as EmotionServiceHolder

internal class BaseSeatsTemplateEmotionViewModelClosure2(private val template: BaseSeatsTemplate<*, *>) : () -> EmotionViewModel2 {
    override fun invoke() = EmotionServiceHolder.getEmotionViewModel(template.requireActivity())
}
