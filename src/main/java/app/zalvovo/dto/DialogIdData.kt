/*
 * Holds one dialog id, read from the JSON key "id" through the extended reflective Gson adapter.
 * Equality, hashing and the text form all rest on that single id.
 */
package app.zalvovo.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class DialogIdData {
    @SerializedName("id")
    val dialogId: Long = 0

    /**
     * Two instances are equal only when their ids match, because the id is the only state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogIdData) return false
        return dialogId == other.dialogId
    }

    override fun hashCode(): Int {
        return dialogId.hashCode()
    }

    override fun toString(): String {
        return "DialogIdData(id=$dialogId)"
    }
}
