package com.lanlatix.alrivio.room.ludo.match

import com.lanlatix.alrivio.room.sdk.data.MicIndex

/**
 * What a game-matching seat asks of the matching screen: whether the current user created the
 * game, whether [isCreator] holds for a seat's user (who then cannot be removed), and the tap on a
 * seat's remove button.
 */
interface GameMatchingListener {
    fun isGameCreator(): Boolean

    fun isCreator(uid: Long): Boolean

    fun onRemoveGameClick(micIndex: MicIndex, uid: Long)
}
