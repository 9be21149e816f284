/*
 * A stateless singleton callback that accepts the hasDown flag and performs no action.
 */
package com.lanlatix.alrivio.room

internal object RoomActivityOnKeyDownClosure : (Boolean) -> Unit {
    override fun invoke(hasDown: Boolean) {
    }
}
