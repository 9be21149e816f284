/*
 * Maps a dialog root view to its DialogRocketPanelBinding through the binding class's bind call.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.view.View
import databinding.DialogRocketPanelBinding

internal object RocketPanelDialogBindingClosure2 : (View) -> DialogRocketPanelBinding {
    override fun invoke(v: View): DialogRocketPanelBinding = DialogRocketPanelBinding.bind(v)
}
