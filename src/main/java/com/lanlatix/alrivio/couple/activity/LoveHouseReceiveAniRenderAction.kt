/*
 * Hides the activity's receive animation view when invoked. The receive animation listener hands
 * it to the congratulations dialog as the dialog's action.
 */
package com.lanlatix.alrivio.couple.activity

import viewutil.hide

internal class LoveHouseReceiveAniRenderAction(
    private val activity: LoveHouseActivity
) : () -> Unit {
    override operator fun invoke() {
        activity.binding.run {
            receiveAnimView.hide()
        }
    }
}
