/*
 * Describes a wedding invitation payload parsed from a message body's content, including the
 * couple's user info list and wedding time.
 */
package app.message.content

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeddingInvitationContent(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("proposalUid")
    var proposalUid: Long = 0,
    @SerializedName("content")
    var content: String = "",
    @SerializedName("ringUrl")
    var ringUrl: String = "",
    @SerializedName("cpUserInfo")
    var cpUserInfo: List<UserInfo> = emptyList(),
    @SerializedName("weddingTime")
    var weddingTime: Long = 0L
)
