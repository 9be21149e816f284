/*
 * Gson model for one page of medal history: a list of HistoryMedalData records plus total, size
 * and current counters.
 */
package app.medal.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class HistoryMedalRes(

    @SerializedName("records")
    private var records: List<HistoryMedalData>,

    @SerializedName("total")
    private var total: Int,

    @SerializedName("size")
    private var size: Int,

    @SerializedName("current")
    private var current: Int

) {
    override fun toString(): String {
        return "HistoryMedalRes(records=$records, total=$total, size=$size, current=$current)"
    }


    /**
     * Only records gets a public getter; total, size and current stay private and appear outside
     * just through toString and equality.
     */
    fun getRecords(): List<HistoryMedalData> {
        return this.records
    }
}
