/*
 * Supplies a new PayManager on every invoke; PayManagerKt hands it to lazy.
 */
package com.lanlatix.alrivio.wallet.pay

internal object PayManagerFactory : () -> PayManager {
    override fun invoke(): PayManager {
        return PayManager()
    }
}
