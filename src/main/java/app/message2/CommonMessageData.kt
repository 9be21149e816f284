package app.message2

import com.google.gson.annotations.SerializedName

/**
 * One common (notice) message shown in the session list.
 */
data class CommonMessageData(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("receiver")
    val receiver: Long = 0,
    @SerializedName("messageType")
    val messageType: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("clickAction")
    val clickAction: String = "",
    @SerializedName("createTime")
    val createTime: Long = 0,
    @SerializedName("status")
    val status: Int = 0
)
