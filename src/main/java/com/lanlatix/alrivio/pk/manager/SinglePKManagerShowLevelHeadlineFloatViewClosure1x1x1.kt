/*
 * Clears the manager's headline-showing flag and then requests the next level headline, in that
 * order.
 */
package com.lanlatix.alrivio.pk.manager

internal class SinglePKManagerShowLevelHeadlineFloatViewClosure1x1x1(private val manager: SinglePKManager) :
    () -> Unit {
    override fun invoke() {
        manager.headlineShowing.set(false)
        manager.showNextLevelHeadline()
    }
}
