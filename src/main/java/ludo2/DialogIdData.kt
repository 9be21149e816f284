/*
 * DialogIdData wraps one dialog id, and Gson reads and writes it through
 * ExtReflectiveTypeAdapterFactory. Outside code can only read the id because its setter is
 * private.
 */
package ludo2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 只包含了dialog的id
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class DialogIdData {
    @SerializedName("id")
    var id: Long = 0L
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DialogIdData) {
            return false
        }
        // Equality compares only id, and hashCode uses Long.hashCode of that same id, so equal
        // objects always have equal hashes.
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "DialogIdData(id=$id)"
    }
}
