/*
 * Exposes one shared IAnchorManager, built lazily and thread-safely on first access.
 */
@file:JvmName("AnchorManagerKt")

package com.lanlatix.alrivio.anchor.manager

val anchorManager: IAnchorManager by lazy {
    AnchorManager()
}
