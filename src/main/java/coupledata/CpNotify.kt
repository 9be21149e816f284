package coupledata

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Push PERSONAL_GOODS_SEND_NOTIFY: a backpack item was sent between intimate users; the icon and
 * animation the gift effect plays.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CpNotify(
    @SerializedName("iconUrl") val iconUrl: String,
    @SerializedName("animContent") @GsonNullable val animContent: String?,
    @SerializedName("animUrls") val animUrls: List<String>,
)
