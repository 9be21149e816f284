/*
 * Callback that hides the MVP decorations on the given seat view.
 */
package com.lanlatix.alrivio.room.micseat.pk

internal object PKSeatsTemplateObserveViewModelClosure3x1 : Function1<PKSeatsView, Unit> {
    override fun invoke(sv: PKSeatsView) {
        sv.showMVP(false)
    }
}
