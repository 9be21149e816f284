/*
 * Banner data for the World Cup activity, where the supported team and owner flag are required and
 * game and ranking info may be null.
 */
package app.activity

import worldcup.WorldCupGameInfo
import worldcup.WorldCupRoomRankInfo as WorldCupRankInfo

data class WorldCupBannerInfo(
    /**
    用户所选择支持的队伍
     */
    val supportTeamInfo: WorldCupActivityInfo,
    /**
    是否是房主
     */
    val isRoomOwner: Boolean,
    /**
    世界杯游戏的信息
     */
    val gameInfo: WorldCupGameInfo? = null,
    /**
     * 世界杯排行榜信息
     */
    val rankInfo: WorldCupRankInfo? = null
): BannerInfo
