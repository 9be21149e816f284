/*
 * Gson request body mapped to the type, roomId, ts and content keys, with every field private so
 * other code gets no getters for them.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class SendMessageReq(

    @SerializedName("type")
    private val type: String,
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("ts")
    private val ts: Long,
    @SerializedName("content")
    private val content: String
) {
    override fun toString(): String {
        return "SendMessageReq(type=$type, roomId=$roomId, ts=$ts, content=$content)"
    }
}
