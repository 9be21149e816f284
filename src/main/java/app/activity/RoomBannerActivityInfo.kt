/*
 * Banner that holds only an image and a jump link, read from the JSON keys imgUrl and jumpUrl into
 * icon and url.
 */
package app.activity

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomBannerActivityInfo(
    @Must
    @SerializedName("imgUrl")
    var icon: String,
    @Must
    @SerializedName("jumpUrl")
    var url: String
): BannerInfo
