package com.lanlatix.alrivio.couple.manager

import floatview.FloatViewFactory

/**
 * Factory returning a new FloatViewFactory on every invocation.
 */
internal object CoupleManagerFloatViewFactoryClosure2 : () -> FloatViewFactory {
    override fun invoke(): FloatViewFactory = FloatViewFactory()
}
