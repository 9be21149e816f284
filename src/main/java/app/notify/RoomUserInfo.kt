/*
 * Pairs an optional UserInfo with an optional map from Int keys to String values. Both are
 * nullable and default to null, so either key may be absent from the JSON.
 */
package app.notify

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomUserInfo (
   @SerializedName("userInfo")
   @GsonNullable val userInfo:UserInfo? = null,
   @SerializedName("configInfo")
   @GsonNullable  val configInfo:Map<Int, String>? = null
                    )
