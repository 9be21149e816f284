/*
 * Lifecycle steps for the room service; AbstractRoomService sets only CREATE and DESTROY.
 */
package com.lanlatix.frame.room.service.impl

internal enum class LifecycleState {
    CREATE, RESUME, PAUSE, DESTROY
}
