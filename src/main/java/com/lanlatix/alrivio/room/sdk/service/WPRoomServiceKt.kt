/*
 * Holds one process-wide WPRoomService, built and set up with create() on the first getRoomService
 * call.
 */
package com.lanlatix.alrivio.room.sdk.service

val roomServiceLazy = lazy { WPRoomService().apply { create() } }

fun getRoomService() = roomServiceLazy.value
