/*
 * Holds one application to join a family, read by Gson through ExtReflectiveTypeAdapterFactory
 * using the JSON keys from SerializedName. Equality, hashing and toString all cover the same four
 * fields. toString labels recordId and userId by their JSON keys, id and uid.
 */
package family

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FamilyApplyRecord {

    /**
     * 申請紀錄ID
     */
    @Must
    @SerializedName("id")
    val recordId: Int = 0

    /**
     * 申請用戶ID
     */
    @Must
    @SerializedName("uid")
    val userId: Long = 0L

    /**
     * 加入家族ID
     */
    @Must
    @SerializedName("familyId")
    val familyId: Long = 0L

    /**
     * 狀態
     */
    @Must
    @SerializedName("status")
    var status: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyApplyRecord) return false

        if (recordId != other.recordId) return false
        if (userId != other.userId) return false
        if (familyId != other.familyId) return false
        if (status != other.status) return false

        return true
    }

    /**
     * status is a var and feeds the hash, so changing it while the record is a HashSet element or
     * a HashMap key leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = recordId
        result = 31 * result + userId.hashCode()
        result = 31 * result + familyId.hashCode()
        result = 31 * result + status
        return result
    }

    override fun toString(): String {
        return "FamilyApplyRecord(id=$recordId, uid=$userId, familyId=$familyId, status=$status)"
    }


}
