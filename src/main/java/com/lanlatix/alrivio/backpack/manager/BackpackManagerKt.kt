/*
 * Exposes one process-wide BackpackManager, created on first access.
 */
package com.lanlatix.alrivio.backpack.manager

val backpackManager: IBackpackManager by lazy {
    BackpackManager()
}
