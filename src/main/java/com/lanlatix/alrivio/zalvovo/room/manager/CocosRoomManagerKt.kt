/*
 * Lazily creates a single CocosRoomManager the first time cocosRoomManager is read and exposes it
 * only as a CocosRoomController.
 */
@file:JvmName("CocosRoomManagerKt")

package com.lanlatix.alrivio.zalvovo.room.manager

private val cocosRoomManagerDelegate = lazy { CocosRoomManager() }

/**
 * @Description 作为游戏和语音房的交互管理
 */
val cocosRoomManager: CocosRoomController get() = cocosRoomManagerDelegate.value
