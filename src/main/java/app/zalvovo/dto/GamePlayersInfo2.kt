/*
 * Holds a game's players, its valid-player count, the creator uid and the group id.
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo

data class GamePlayersInfo2(
    val players:List<GamePlayerInfo>,
    val validPlayersCount:Int,
    val creatorUid:Long,
    val groupId:Int
) {
    /**
     * The log text uses the name GamePlayersInfo, without the 2.
     */
    override fun toString(): String {
        return "GamePlayersInfo(players=$players, validPlayersCount=$validPlayersCount, creatorUid=$creatorUid, groupId=$groupId)"
    }
}
