/*
 * Builds a new GameViewModelFactory on every call and serves as the factory producer for the
 * roulette dialog's view model.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory

internal object RouletteDialogRouletteViewModelClosure2 : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = GameViewModelFactory()
}
