/*
 * Wraps the list of application records found under the JSON key records. The list defaults to
 * empty when the key is not set.
 */
package family

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FamilyApplyRecordRes {

    /**
     * 申請紀錄
     */
    @SerializedName("records")
    val records: List<FamilyApplyRecord> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyApplyRecordRes) return false

        // List equality compares element by element and in order, using FamilyApplyRecord.equals,
        // so two responses match only when they hold the same records in the same order.
        if (records != other.records) return false

        return true
    }

    override fun hashCode(): Int {
        return records.hashCode()
    }

    override fun toString(): String {
        return "FamilyApplyRecordRes(records=$records)"
    }


}
