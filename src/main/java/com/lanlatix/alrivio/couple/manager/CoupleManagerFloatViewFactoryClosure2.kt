package com.lanlatix.alrivio.couple.manager

import floatview.SinglePKFloatView

/**
 * Factory returning a new SinglePKFloatView on every invocation.
 */
internal object CoupleManagerFloatViewFactoryClosure2 : () -> SinglePKFloatView {
    override fun invoke(): SinglePKFloatView = SinglePKFloatView()
}
