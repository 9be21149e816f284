/*
 * Holds the state of a room's roulette round as received from the server, plus fields the client
 * sets later. Every constructor property is a var, so the same instance can be updated in place as
 * the round moves on. The body properties hold an optional player entry, the winner result, the
 * weed-out being shown and whether a bet was placed.
 */
package app.game

import com.lanlatix.alrivio.module.game.data.RouletteConfigInfo
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Two properties use different JSON keys: leftSecond is read from leftTime, and show is read from
 * isShow.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteGameInfo(
    @SerializedName("allowedBet")
    var allowedBet: Boolean,
    @SerializedName("bonusPool")
    var bonusPool: Int,
    @SerializedName("configInfo")
    var configInfo: RouletteConfigInfo,
    @SerializedName("inProgress")
    var inProgress: Boolean,
    @SerializedName("leftTime")
    var leftSecond: Int,
    @SerializedName("playerCount")
    var playerCount: Int,
    @SerializedName("playerInfoList")
    var playerInfoList: List<RoulettePlayerInfo>,
    @SerializedName("uid")
    var uid: Int,
    @SerializedName("winRate")
    var winRate: Int,
    @SerializedName("isShow")
    var show: Boolean
) {

    /**
     * Properties declared in the body are left out of the generated equals, hashCode, toString and
     * copy, so copy resets them to their initial values.
     */
    @GsonNullable
    var playerInfo: RoulettePlayerInfo?  = null

    /**
     * Stays null until a winner result is assigned.
     */
    @GsonNullable
    var winnerResult : RouletteWinnerResultNotify? = null

    /**
     * The player whose weed-out the roulette is showing, set by the roulette screen.
     */
    @GsonNullable
    var currentWeedOut: RoulettePlayerInfo? = null

    /**
     * Whether the current user has bet in this round, set by the roulette screen.
     */
    var betPlaced: Boolean = false
}
