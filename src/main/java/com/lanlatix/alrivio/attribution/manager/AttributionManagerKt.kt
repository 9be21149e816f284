/*
 * Creates a single AttributionManager on first access and returns it as IAttributionManager.
 */
@file:JvmName("AttributionManagerKt")

package com.lanlatix.alrivio.attribution.manager

private val attributionManagerLazy = lazy { AttributionManager() }

fun getAttributionManager(): IAttributionManager {
    return attributionManagerLazy.value
}
