/*
 * Describes one user entry in a flag payload, read from JSON, and picks which avatar URL to show
 * for that user.
 */
package app.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FlagUserInfo(
    @Must
    @SerializedName("uid")
    val uid:Long,
    @SerializedName("name")
    val name:String,
    @SerializedName("avatar")
    val avatar:String,
    @SerializedName("avatarDynamicUrl")
    @GsonNullable
    val avatarDynamicUrl:String?,
    @SerializedName("flagImg")
    val flagImg:String,
    @SerializedName("num")
    val num:Int
) {
    /**
     * Declared in the body rather than the constructor, so it is not read from JSON, starts as
     * null, and is left out of equals, hashCode, copy and toString.
     */
    var index: Int? = null

    /**
     * Returns avatarDynamicUrl when it is non-null and not empty, otherwise avatar; for example, a
     * null or empty avatarDynamicUrl both fall back to avatar.
     */
    fun getDisplayAvatar():String{
        return  if(!avatarDynamicUrl.isNullOrEmpty()){
            avatarDynamicUrl
        }else{
            avatar
        }
    }
}
