/*
 * PlayerStatusData wraps one integer player status, and Gson reads and writes it through
 * ExtReflectiveTypeAdapterFactory. Outside code can only read the status because its setter is
 * private.
 */
package ludo2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 只包含了玩家的状态
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class PlayerStatusData {
    @SerializedName("status")
    var status: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlayerStatusData) {
            return false
        }
        return status == other.status
    }

    override fun hashCode(): Int {
        // The status itself serves as the hash, so status 3 hashes to 3, matching the equality
        // test on status alone.
        return status
    }

    override fun toString(): String {
        return "PlayerStatusData(status=$status)"
    }
}
