package model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Images and colours of one couple level; the colours are always set locally from LevelRes.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleLevelConfig(
    @SerializedName("level") val level: Int,
    @SerializedName("iconUrl") val iconUrl: String,
    @SerializedName("bgUrl") val bgUrl: String,
    @SerializedName("frameUrl") val frameUrl: String,
    @SerializedName("micUrl") val micUrl: String,
    @SerializedName("cardUrl") val cardUrl: String,
    @SerializedName("effectUrl") val effectUrl: String,
    @GsonNullable var startColor: String? = null,
    @GsonNullable var endColor: String? = null,
    @GsonNullable var textColor: String? = null,
)
