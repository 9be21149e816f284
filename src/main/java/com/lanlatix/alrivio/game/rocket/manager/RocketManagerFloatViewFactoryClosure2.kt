/*
 * Factory lambda that builds a new SinglePKFloatView on every invoke.
 */
package com.lanlatix.alrivio.game.rocket.manager

import floatview.SinglePKFloatView

internal object RocketManagerFloatViewFactoryClosure2 : () -> SinglePKFloatView {
    override fun invoke(): SinglePKFloatView = SinglePKFloatView()
}
