/*
 * Describes one question round parsed from JSON: its number, the question, each user's chosen
 * option indexes and each user's round score. writeToParcel writes the round, the question, then
 * each map as a size followed by its entries, and CREATOR reads them back in that same order into
 * LinkedHashMaps, which keep entry order.
 */
package com.lanlatix.alrivio.module.brainstorm.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BrainStormRound(
    @SerializedName("round")
    val round: Int, // 第几回合
    @Must
    @SerializedName("question")
    val question: BrainQuestion,
    @SerializedName("uidToSelect")
    val uidToSelect: Map<Long, List<Int>>, // key是用户id，value是选择的选项index
    @SerializedName("uidToScore")
    val uidToScore: Map<Long, Int> // key是用户id，value是回合分数
) : Parcelable {

    /**
     * These properties sit outside the primary constructor, so the data class's equals, hashCode
     * and copy ignore them, and they are not parceled.
     */
    var totalRound: Int = 0
    var roundLeftS: Int = 0
    var roundTotalS: Int = 0

    var uidToTotalScore: MutableMap<Long, Int> = HashMap()
    var maxScore: Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(round)
        question.writeToParcel(parcel, flags)

        parcel.writeInt(uidToSelect.size)
        // Each entry is written as the uid, the list length, then each option index, so uid 7
        // choosing [0, 2] writes 7, 2, 0, 2.
        uidToSelect.forEach { (uid, list) ->
            parcel.writeLong(uid)
            parcel.writeInt(list.size)
            list.forEach {
                parcel.writeInt(it)
            }
        }

        parcel.writeInt(uidToScore.size)
        uidToScore.forEach { (uid, score) ->
            parcel.writeLong(uid)
            parcel.writeInt(score)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrainStormRound> {
        override fun createFromParcel(parcel: Parcel): BrainStormRound {
            val round = parcel.readInt()
            // Must be read right after the round number, mirroring the write order, or every later
            // read shifts.
            val question = BrainQuestion.CREATOR.createFromParcel(parcel)
            val uidToSelect = LinkedHashMap<Long, List<Int>>().apply {
                repeat(parcel.readInt()) {
                    val uid = parcel.readLong()
                    val size = parcel.readInt()
                    val list = mutableListOf<Int>()
                    repeat(size) {
                        list.add(parcel.readInt())
                    }
                    put(uid, list)
                }
            }
            val uidToScore = LinkedHashMap<Long, Int>().apply {
                repeat(parcel.readInt()) {
                    put(parcel.readLong(), parcel.readInt())
                }
            }
            return BrainStormRound(round, question, uidToSelect, uidToScore)
        }

        override fun newArray(size: Int): Array<BrainStormRound?> {
            return arrayOfNulls(size)
        }
    }
}
