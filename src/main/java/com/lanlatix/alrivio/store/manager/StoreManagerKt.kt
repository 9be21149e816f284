/*
 * Exposes one lazily created StoreManager as the shared StoreManager2.
 */
package com.lanlatix.alrivio.store.manager

val storeManager: StoreManager2 by lazy {
    StoreManager()
}
