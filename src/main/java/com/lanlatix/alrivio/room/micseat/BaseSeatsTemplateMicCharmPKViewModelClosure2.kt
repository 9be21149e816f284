/*
 * Looks up the MicCharmPKViewModel2 for the template's activity via GameModule, aliased as
 * GameGiftRepository, and may yield null.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.game.viewmodel.MicCharmPKViewModel2

internal class BaseSeatsTemplateMicCharmPKViewModelClosure2(private val template: BaseSeatsTemplate<*, *>) : () -> MicCharmPKViewModel2? {
    override fun invoke() = GameGiftRepository.getMicCharmPKViewModel(template.requireActivity())
}
