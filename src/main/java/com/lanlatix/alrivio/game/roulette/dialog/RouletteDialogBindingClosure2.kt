/*
 * Wraps DialogRouletteBinding.bind as a (View) -> binding function, so the roulette dialog layout
 * can be bound to a view that has already been inflated.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import android.view.View
import com.lanlatix.alrivio.game.databinding.DialogRouletteBinding

internal object RouletteDialogBindingClosure2 : (View) -> DialogRouletteBinding {

    override fun invoke(view: View): DialogRouletteBinding = DialogRouletteBinding.bind(view)
}
