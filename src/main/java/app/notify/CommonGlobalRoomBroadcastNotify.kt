/*
 * Payload of a room broadcast notification decoded by Gson: it reuses BroadcastDataStyle for the
 * title and for placeholder entries keyed by Int, next to three content strings, two image URLs
 * and an optional NotifyButton.
 */
package app.notify

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import anchor.dto.NotifyButton

/**
 * The JSON key triggerBroadcastUser fills userInfo; replaceHolderData and button are the only
 * nullable fields, so readers must handle their absence.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CommonGlobalRoomBroadcastNotify(
    @SerializedName("triggerBroadcastUser") val userInfo: UserInfo,
    @SerializedName("title") val title: BroadcastDataStyle,
    @SerializedName("content") val content: String,
    @SerializedName("contentEn") val contentEn: String,
    @SerializedName("contentAr") val contentAr: String,
    @SerializedName("replaceHolderData") @GsonNullable val replaceHolderData: Map<Int, BroadcastDataStyle>?,
    @SerializedName("activityIconUrl") val activityIconUrl: String,
    @SerializedName("backgroundUrl") val backgroundUrl: String,
    @GsonNullable @SerializedName("button") val button: NotifyButton?
)
