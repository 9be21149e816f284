/*
 * Describes one greeting gift: the receiving uid, the gift id and its icon URL, which
 * TextMsgContent keeps in a list as sayHiGifts. Gson reads these fields under keys of the same
 * names. All three fields feed equals and hashCode, so two entries that differ only by icon URL
 * are distinct.
 */
package chat.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class SayHiMessageData(
    @SerializedName("toUid")
    val toUid: Long,
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("giftIconUrl")
    val giftIconUrl: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SayHiMessageData) return false

        if (toUid != other.toUid) return false
        if (giftId != other.giftId) return false
        if (giftIconUrl != other.giftIconUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = toUid.hashCode()
        result = 31 * result + giftId.hashCode()
        result = 31 * result + giftIconUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "SayHiMessageData(toUid=$toUid, giftId=$giftId, giftIconUrl=$giftIconUrl)"
    }
}
