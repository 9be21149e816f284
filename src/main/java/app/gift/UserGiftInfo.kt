/*
 * Holds a gift id and a count, bound to JSON keys and compared by value.
 */
package app.gift

import com.google.gson.annotations.SerializedName

class UserGiftInfo {
    @SerializedName("giftId")  var giftId: Long = 0
    @SerializedName("count") var count = 0
    /**
     * Instances are equal only when both giftId and count match.
     */
    override  fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserGiftInfo) return false

        if (this.giftId != other.giftId) return false
        if (this.count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        // For giftId 2 and count 5, the hash is 2*31+5 = 67.
        return giftId.hashCode() * 31 + count
    }

    override fun toString(): String {
        return "UserGiftInfo(giftId=$giftId, count=$count)"
    }

}
