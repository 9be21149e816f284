/*
 * Start and end colour strings for a gradient button. Both default to null, so an instance can be
 * built with either colour, both or none.
 */
package anchor.dto

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class ButtonGradientColor(
    @GsonNullable
    @SerializedName("startColor") val startColor: String? = null,
    @GsonNullable
    @SerializedName("endColor") val endColor: String? = null,
)
