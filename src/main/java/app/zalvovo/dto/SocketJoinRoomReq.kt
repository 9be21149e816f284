/*
 * Describes joining a room of a given game by room id, with a flag for a reconnect join that
 * defaults to false.
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.module.game.data.Game

data class SocketJoinRoomReq(
    /**
     * 游戏
     */
    val game: Game,
    /**
     * 房间id
     */
    val roomId: Long,
    /**
     * 是否是断开重连进入房间
     */
    val reconnectJoinRoom: Boolean = false
)
