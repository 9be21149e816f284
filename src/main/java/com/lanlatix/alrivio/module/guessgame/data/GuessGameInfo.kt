/*
 * Models the whole state of a guess game as read from JSON: the question list, the current stage
 * code, ready players, round, stage and game-over data, and the timing of the current stage and
 * round. Most fields have private setters, so outside code can only read them, but the two
 * countdowns, serverTs and settlementDelaySwitch stay writable.
 */
package com.lanlatix.alrivio.module.guessgame.data

import com.lanlatix.alrivio.zalvovo.data.CommonGameInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
class GuessGameInfo : CommonGameInfo() {
    @SerializedName("gameQuestionList")
    val gameQuestionList: List<GuessQuestion> = emptyList()

    /**
     * Kept as a raw integer code that defaults to NO_INIT, which is 0; GuessGameStage.findByStage
     * turns it back into a stage.
     */
    @SerializedName("gameStage")
    val gameStage: Int = GuessGameStage.NO_INIT.stage

    @SerializedName("readyUids")
    @GsonNullable
    var readyUids: Set<Long>? = null
        private set

    @SerializedName("currentRoundData")
    @GsonNullable
    var currentRoundData: GuessAnswersRoundData? = null
        private set

    @SerializedName("currentStageData")
    @GsonNullable
    var currentStageData: GuessAnswersStageData? = null
        private set

    @SerializedName("overData")
    @GsonNullable
    var overData: GuessAnswerGameOverData? = null
        private set

    @SerializedName("version")
    var version: Long = 0
        private set

    @SerializedName("round")
    var round: Int = 0 // 当前轮次
        private set

    @SerializedName("totalRound")
    var totalRound: Int = 0 // 总轮次数
        private set

    @SerializedName("stageStartMill")
    var stageStartMill: Long = 0
        private set

    @SerializedName("stageEndMill")
    var stageEndMill: Long = 0
        private set

    /**
     * Unlike the stage timestamps, this has a public setter, so callers may overwrite it.
     */
    @SerializedName("stageCountDownSec")
    var stageCountDownSec: Int = 0

    @SerializedName("roundStartMill")
    var roundStartMill: Long = 0
        private set

    @SerializedName("roundEndMill")
    var roundEndMill: Long = 0
        private set

    @SerializedName("roundCountDownSec")
    var roundCountDownSec: Int = 0

    /**
     * The JSON key is currentServerMill while the property is named currentServerMs.
     */
    @SerializedName("currentServerMill")
    var currentServerMs: Long = 0
        private set

    var serverTs: Long = 0

    @SerializedName("settlementDelaySwitch")
    var settlementDelaySwitch: Boolean = false

    /**
     * Prints the stage, ready, round, stage, game-over and settlement fields before the parent's
     * text; it leaves out the questions, timings and version.
     */
    override fun toString(): String {
        return "gameStage=$gameStage, " +
                "readyUids=$readyUids, " +
                "currentRoundData:$currentRoundData, " +
                "currentStageData:$currentStageData, " +
                "overData:$overData, " +
                "settlementDelaySwitch: $settlementDelaySwitch " +
                super.toString()

    }
}
