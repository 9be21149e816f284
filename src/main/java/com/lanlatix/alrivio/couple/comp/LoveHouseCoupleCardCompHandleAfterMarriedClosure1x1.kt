/*
 * No-argument function object whose invoke does nothing, for use where a Unit callback must be
 * supplied.
 */
package com.lanlatix.alrivio.couple.comp

internal object LoveHouseCoupleCardCompHandleAfterMarriedClosure1x1 : () -> Unit {
    override fun invoke() {
    }
}
