/*
 * Open base class holding a mutable room id and a map of GamePlayerInfo keyed by Long.
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo

open class GameRoomInfo(
    var id: Long = 0L,
    var players: Map<Long, GamePlayerInfo> = HashMap()
)
