package com.lanlatix.alrivio.wallet.pay

/**
 * The manager is built on first access and then reused for the process.
 */
private val payManager = lazy(PayManagerFactory)

val getPayManager: PayService
    get() = payManager.value
