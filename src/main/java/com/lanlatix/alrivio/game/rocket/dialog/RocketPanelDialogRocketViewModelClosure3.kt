/*
 * Creates a new GameViewModelFactory on every call and hands it back as a
 * ViewModelProvider.Factory.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory

internal object RocketPanelDialogRocketViewModelClosure3 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = GameViewModelFactory()
}
