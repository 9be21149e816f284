/*
 * Describes one styled text fragment decoded by Gson: a type code, a default text value, nullable
 * Zh and Ar text variants, a color string and a bold flag stored as an Int.
 */
package app.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BroadcastDataStyle(
    @SerializedName("dataType") val dataType: Int,
    @SerializedName("dataValue") val dataValue: String,
    @SerializedName("dataValueZh") @GsonNullable val dataValueZh: String?,
    @SerializedName("dataValueAr") @GsonNullable val dataValueAr: String?,
    @SerializedName("color") val color: String,
    @SerializedName("bold") val bold: Int
)
