/*
 * Holds one level entry as Gson reads it from JSON. Each property is bound to the key in its
 * SerializedName annotation, and configJson stays an unparsed string.
 */
package app.wealth

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson takes this class's adapter from ExtReflectiveTypeAdapterFactory instead of choosing one
 * from its registered factories.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CommonLevelConfigItem(
    @SerializedName("region")
    var region: String,
    @SerializedName("level")
    var level: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("levelType")
    var levelType: Int,
    @SerializedName("score")
    var score: Int,
    @SerializedName("period")
    var period: Int,
    @SerializedName("configJson")
    var configJson: String,
    @SerializedName("labelUrl")
    var labelUrl: String,
    @SerializedName("medalDynamicUrl")
    var medalDynamicUrl: String,
)
