/*
 * Request body asking for dashboard data of one game type, sent as the integer "gameType".
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

data class GameDashboardReq(
    //游戏类型
    @SerializedName("gameType")
    val gameType: Int
)
