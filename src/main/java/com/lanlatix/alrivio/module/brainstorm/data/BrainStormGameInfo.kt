/*
 * The brainstorm game state that Gson fills from JSON: stage, round counters, maximum score,
 * server and stage times in milliseconds, a countdown, the current round's data and the game-over
 * data. It extends CommonGameInfo and is Parcelable only in form. writeToParcel writes one marker
 * int, and createFromParcel reads that int and returns a new instance with default values. After a
 * parcel round trip, every field above is back at its default.
 */
package com.lanlatix.alrivio.module.brainstorm.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.zalvovo.data.CommonGameInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class BrainStormGameInfo : CommonGameInfo() {
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrainStormGameInfo> = object : Parcelable.Creator<BrainStormGameInfo> {
            override fun createFromParcel(parcel: Parcel): BrainStormGameInfo {
                // Reading the marker moves the parcel position past the int that writeToParcel
                // wrote.
                parcel.readInt()
                return BrainStormGameInfo()
            }
            
            override fun newArray(size: Int): Array<BrainStormGameInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
    
    /**
     * A val whose initial value is GAME_OVER's stage code, so a new instance reports game over.
     */
    @SerializedName("gameStage")
    val gameStage: Int = BrainStormGameStage.GAME_OVER.stage
    
    /**
     * These setters are private, so code outside this class can only read these values.
     */
    @SerializedName("round")
    var round: Int = 0
        private set
    
    @SerializedName("totalRound")
    var totalRound: Int = 0
        private set
    
    @SerializedName("maxScore")
    var maxScore: Int = 0
        private set
    
    /**
     * The JSON keys end in Mill but hold millisecond values. These names keep the JSON keys.
     */
    @SerializedName("currentServerMill")
    var currentServerMs: Long = 0L
        private set
    
    @SerializedName("stageStartMill")
    var stageStartMs: Long = 0L
        private set
    
    @SerializedName("stageEndMill")
    var stageEndMs: Long = 0L
        private set

    @SerializedName("countDownSec")
    var countDownSec: Int = 0
        private set
    
    @SerializedName("currentRoundData")
    @GsonNullable
    var currentRound: BrainStormRound? = null
        private set
    
    @SerializedName("overData")
    @GsonNullable
    var gameOverData: BrainStormGameOver? = null
        private set
    
    /**
     * Unlike the fields above, this field has no SerializedName and has a public setter.
     */
    var serverTs = 0L
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a marker value is written; the fields are not parcelled
        parcel.writeInt(1)
    }
    
    /**
     * The text of CommonGameInfo's toString is added after this class's own fields.
     */
    override fun toString(): String {
        return "BrainStormGameInfo(gameStage=$gameStage, round=$round, totalRound=$totalRound, maxScore=$maxScore, currentServerMs=$currentServerMs, stageStartMs=$stageStartMs, stageEndMs=$stageEndMs, countDownSec=$countDownSec, currentRound=$currentRound, gameOverData=$gameOverData, serverTs=$serverTs) ${super.toString()}"
    }
}
