/*
 * Applies a show or hide flag to the component's root view for the game event it was given.
 */
package com.lanlatix.alrivio.room.cyrivan

import com.lanlatix.alrivio.config.approvingVersionManager
import event.GamePKEvent
import viewutil.ViewVisibilityUtils

internal class RoomCyriVanCompObserveViewModelClosure1x1x1(private val comp: RoomCyriVanComp, private val gameInfo: GamePKEvent) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        // The view is shown only when the flag is true and the config is ready. Otherwise it is
        // hidden, and the result for galdeToId is shown only on the visible path.
        if (show && approvingVersionManager.isConfigReady()) {
            ViewVisibilityUtils.show(comp.binding.root)
            comp.showCyriVanResult(gameInfo.galdeToId)
        } else {
            ViewVisibilityUtils.hide(comp.binding.root)
        }
    }
}
