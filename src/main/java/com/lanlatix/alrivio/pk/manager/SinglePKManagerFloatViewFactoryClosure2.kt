/*
 * Supplies a new SinglePKFloatView each time it is invoked, as a no-argument factory.
 */
package com.lanlatix.alrivio.pk.manager

import floatview.SinglePKFloatView

internal object SinglePKManagerFloatViewFactoryClosure2 : () -> SinglePKFloatView {
    override fun invoke(): SinglePKFloatView {
        return SinglePKFloatView()
    }
}
