/*
 * Holds one WeddingRedPacketManager, created lazily on first access to weddingRedPacketManager and
 * then shared by every caller.
 */
@file:JvmName("WeddingRedPacketManagerKt")

package com.lanlatix.alrivio.room.wedding.datasource

private val weddingRedPacketManagerLazy = lazy { WeddingRedPacketManager() }

val weddingRedPacketManager: WeddingRedPacketManager
    get() = weddingRedPacketManagerLazy.value
