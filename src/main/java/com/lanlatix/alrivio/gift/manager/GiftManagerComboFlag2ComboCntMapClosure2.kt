/*
 * Returns a new, empty String-to-Int HashMap on every call, so each caller gets its own map.
 */
package com.lanlatix.alrivio.gift.manager

internal object GiftManagerComboFlag2ComboCntMapClosure2 : () -> HashMap<String, Int> {
    override fun invoke(): HashMap<String, Int> {
        return hashMapOf()
    }
}
