/*
 * Handles the result of a bet request by logging it, then marking the game's bet as placed or
 * showing an error toast.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger
import toast.ToastUtil

internal class RouletteDialogOnBetClickClosure2x1(private val dialog: RouletteDialog) :
    (Resource<Boolean>) -> Unit {
    override fun invoke(rlt: Resource<Boolean>) {
        Logger.info("tag_roulette_dialog", "betting rlt:$rlt")
        // Only a Success that carries true counts; a Success carrying false also ends up in the
        // error toast.
        if (rlt is Resource.Success && rlt.data) {
            // When gameInfo is null, a successful bet changes nothing and shows no toast.
            dialog.gameInfo?.betPlaced = true
        } else {
            ToastUtil.showError(rlt)
        }
    }
}
