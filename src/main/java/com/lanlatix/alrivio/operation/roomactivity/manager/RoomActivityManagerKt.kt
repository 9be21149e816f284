/*
 * Exposes one RoomActivityManager as IRoomActivityManager, created on first access.
 */
package com.lanlatix.alrivio.operation.roomactivity.manager

val roomActivityManager: IRoomActivityManager by lazy {
    RoomActivityManager()
}
