/*
 * Hands out one lazily created MinimizeRoomManager as MinimizeRoomApi.
 */
package com.lanlatix.alrivio.room.minimize.manager

import kotlin.lazy

private val minimizeRoomManager = lazy { MinimizeRoomManager() }

fun getMinimizeRoomManager(): MinimizeRoomApi = minimizeRoomManager.value
