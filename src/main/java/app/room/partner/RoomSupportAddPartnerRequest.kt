package app.room.partner

import com.google.gson.annotations.SerializedName

/**
 * Gson request body carrying one uid. Equality and hash code depend only on that uid.
 */
class RoomSupportAddPartnerRequest(
    @SerializedName("uid")
    private val uid: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomSupportAddPartnerRequest) return false

        // For example, two requests built with uid 42 are equal and share a hash code.
        if (uid != other.uid) return false

        return true
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }

    override fun toString(): String {
        return "RoomSupportAddPartnerReq(uid=$uid)"
    }


}
