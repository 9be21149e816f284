/*
 * Models a Payload carrying a dynamic URL, a list of FlagUserInfo entries and a gift type, read
 * from JSON by the names given in SerializedName.
 */
package app.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * giftType is the only field declared nullable and marked GsonNullable; the URL and user list are
 * non-null types.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FlagRaisingNotify(
    @SerializedName("dynamicUrl")
    val dynamicUrl:String,
    @SerializedName("flagUserInfoList")
    val flagUserInfoList:List<FlagUserInfo>,
    @SerializedName("giftType")
    @GsonNullable
    val giftType:Int?
): Payload
