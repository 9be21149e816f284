/*
 * Exposes one shared PayManager typed as PayService, built by PayManagerFactory once on first
 * access.
 */
package com.lanlatix.alrivio.wallet.pay

private val payManagerLazy = lazy(PayManagerFactory)
val payManager: PayService
    get() = payManagerLazy.value
