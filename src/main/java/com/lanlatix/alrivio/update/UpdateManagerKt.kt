/*
 * Process-wide UpdateManager, created on first access and exposed only as UpdateChecker.
 */
package com.lanlatix.alrivio.update

val updateManagerLazy = lazy { UpdateManager() }
val updateManager: UpdateChecker get() = updateManagerLazy.value
