/*
 * Supplies a new GoogleBilling on every invoke, as a no-argument function object.
 */
package com.lanlatix.alrivio.wallet.pay

internal object GoogleBillingFactory : () -> GoogleBilling {
    override fun invoke(): GoogleBilling {
        return GoogleBilling()
    }
}
