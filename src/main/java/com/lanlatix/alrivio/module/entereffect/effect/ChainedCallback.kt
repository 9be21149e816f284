/*
 * Relays each PlayerListener event straight on, first to carInfo.extraInfo and then to the
 * optional listener, skipping whichever is null. Error codes pass through unchanged.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import app.effect.car.CarEffectInfo
import app.player.PlayerListener

class ChainedCallback(
    private val carInfo: CarEffectInfo,
    private val listener: PlayerListener?
) : PlayerListener {
    override fun onComplete() {
        carInfo.extraInfo?.onComplete()
        listener?.onComplete()
    }

    override fun onError(code: Int) {
        carInfo.extraInfo?.onError(code)
        listener?.onError(code)
    }
}
