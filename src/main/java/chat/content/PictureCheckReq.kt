/*
 * Request body for checking a picture by its URL, written by Gson with the keys picUrl and seqId.
 */
package chat.content

import com.google.gson.annotations.SerializedName

/**
 * seqId defaults to the current time in milliseconds, so two requests for the same URL built at
 * different moments are unequal.
 */
class PictureCheckReq(
    @SerializedName("picUrl")
    private val picUrl: String,
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureCheckReq) return false

        if (picUrl != other.picUrl) return false
        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = picUrl.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PictureCheckReq(picUrl=$picUrl, seqId=$seqId)"
    }
}
