/*
 * Holds one game snapshot decoded from JSON and derives a status enum, an evaluation result and a
 * countdown from it. Once an instance is received, syncServerTime and syncElapsedTime must both be
 * set before getRemainingTime returns anything but 0. equals and hashCode cover every serialized
 * field and ignore the two sync fields. isSameGameState is looser: it compares only the song
 * count, skips totalRound and matches the current song by id.
 */
package com.lanlatix.alrivio.module.eldevia.data

import android.os.SystemClock
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import karaoke.SongInfo
import kotlin.math.max

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class EldeViaGameInfo {
    @SerializedName("roomId")
    var roomId: Long = 0L

    @SerializedName("gameId")
    var gameId: String = ""

    /**
     * Raw state code; getGameStatus maps 1 to 10 onto statuses and returns null for any other
     * value, including the default 0.
     */
    @SerializedName("gameState")
    var gameState: Int = 0

    /**
     * Millisecond timestamp on the server clock; getRemainingTime adds the duration to it to find
     * when the state ends.
     */
    @SerializedName("currentStateStartTs")
    var currentStateStartTs: Long = 0L

    /**
     * In seconds, since getRemainingTime multiplies it by 1000 before adding it to the millisecond
     * start time.
     */
    @SerializedName("currentStateDuration")
    var currentStateDuration: Long = 0L

    @SerializedName("songIds")
    var songIds: List<Long> = emptyList()

    @SerializedName("totalRound")
    var totalRound: Int = 0

    @SerializedName("currentRound")
    var currentRound: Int = 0

    @GsonNullable
    @SerializedName("currentSongInfo")
    var currentSongInfo: SongInfo? = null

    @GsonNullable
    @SerializedName("currentSingerId")
    var currentSingerId: Long? = null

    @GsonNullable
    @SerializedName("currentSingerSingResult")
    var currentSingerSingResult: Int? = null

    @GsonNullable
    @SerializedName("minimumSingingTime")
    var minimumSingingTime: Long? = null

    // 这两个值是接收到GameInfo后同步的值，用于计算准确的剩余时间
    var syncServerTime: Long? = null
    /**
     * Must hold SystemClock.elapsedRealtime() from the moment syncServerTime was taken, since
     * getRemainingTime subtracts it from the current elapsedRealtime.
     */
    var syncElapsedTime: Long? = null

    /**
     * 根据同步时的服务端时间和本地经过的时间，计算当前状态的剩余时间（毫秒），最小为0
     */
    fun getRemainingTime(): Long {
        // If either sync value is unset, the state is treated as already over.
        val serverTs = syncServerTime ?: return 0L
        val elapsedTs = syncElapsedTime ?: return 0L

        // 使用SystemClock.elapsedRealtime()计算同步后经过的时间，不受系统时间修改影响
        val actualEnd = currentStateStartTs + currentStateDuration * 1000 - serverTs - (SystemClock.elapsedRealtime() - elapsedTs)
        // Example: a start of 100000 and a duration of 10 end at 110000; syncing at server time
        // 103000 leaves 7000, and 2000 ms of local time since then leaves 5000; a negative result
        // is clamped to 0.
        return max(actualEnd, 0L)
    }

    fun getGameStatus(): EldeViaGameStatus? {
        return when (gameState) {
            1 -> EldeViaGameStatus.PREPARE
            2 -> EldeViaGameStatus.PREPARE_COUNT_DOWN
            3 -> EldeViaGameStatus.START_GAME
            4 -> EldeViaGameStatus.LEADER_SING
            5 -> EldeViaGameStatus.GRAB_MIC_COUNT_DOWN
            6 -> EldeViaGameStatus.GRAB_MIC
            7 -> EldeViaGameStatus.GRAB_MIC_RESULT
            8 -> EldeViaGameStatus.SINGER_SING
            9 -> EldeViaGameStatus.EVALUATE
            10 -> EldeViaGameStatus.EVALUATE_RESULT
            else -> null
        }
    }

    /**
     * A null result is passed on as 0, and any code for which getResultBy returns null falls back
     * to FAIL.
     */
    fun getEvaluateResult(): EldeViaEvaluateResult {
        return EldeViaEvaluateResult.getResultBy(currentSingerSingResult ?: 0) ?: EldeViaEvaluateResult.FAIL
    }

    /**
     * Differences in song ids at equal count, in totalRound, or in current song fields other than
     * id do not make two snapshots differ here.
     */
    fun isSameGameState(target: EldeViaGameInfo): Boolean {
        return roomId == target.roomId &&
            gameId == target.gameId &&
            gameState == target.gameState &&
            currentStateStartTs == target.currentStateStartTs &&
            currentStateDuration == target.currentStateDuration &&
            songIds.size == target.songIds.size &&
            currentRound == target.currentRound &&
            currentSongInfo?.id == target.currentSongInfo?.id &&
            currentSingerId == target.currentSingerId &&
            currentSingerSingResult == target.currentSingerSingResult &&
            minimumSingingTime == target.minimumSingingTime
    }

    /**
     * Compares all serialized fields, with songIds compared element by element, and ignores the
     * sync fields so that re-synced copies stay equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EldeViaGameInfo) return false
        if (roomId != other.roomId) return false
        if (gameId != other.gameId) return false
        if (gameState != other.gameState) return false
        if (currentStateStartTs != other.currentStateStartTs) return false
        if (currentStateDuration != other.currentStateDuration) return false
        if (songIds != other.songIds) return false
        if (totalRound != other.totalRound) return false
        if (currentRound != other.currentRound) return false
        if (currentSongInfo != other.currentSongInfo) return false
        if (currentSingerId != other.currentSingerId) return false
        if (currentSingerSingResult != other.currentSingerSingResult) return false
        if (minimumSingingTime != other.minimumSingingTime) return false
        return true
    }

    /**
     * Mixes the same fields as equals with the usual multiply-by-31 chain, using 0 for null
     * values.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + gameId.hashCode()
        result = 31 * result + gameState
        result = 31 * result + currentStateStartTs.hashCode()
        result = 31 * result + currentStateDuration.hashCode()
        result = 31 * result + songIds.hashCode()
        result = 31 * result + totalRound
        result = 31 * result + currentRound
        result = 31 * result + (currentSongInfo?.hashCode() ?: 0)
        result = 31 * result + (currentSingerId?.hashCode() ?: 0)
        result = 31 * result + (currentSingerSingResult?.hashCode() ?: 0)
        result = 31 * result + (minimumSingingTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EldeViaGameInfo(roomId=$roomId, gameId=$gameId, gameState=$gameState, currentStateStartTs=$currentStateStartTs, currentStateDuration=$currentStateDuration, songIds=$songIds, totalRound=$totalRound, currentRound=$currentRound, currentSongInfo=$currentSongInfo, currentSingerId=$currentSingerId, currentSingerSingResult=$currentSingerSingResult, minimumSingingTime=$minimumSingingTime)"
    }

    companion object
}
