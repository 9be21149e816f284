/*
 * Describes one country entry as country, region, flag and language strings; GetCountryInfoRes
 * uses it as the value type of its map, parsed by the custom reflective adapter.
 */
package location

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class UserCountryInfo(
    @SerializedName(value = "country")
    var country: String,
    @SerializedName(value = "region")
    var region: String,
    @SerializedName(value = "countryFlag")
    var countryFlag: String,
    @SerializedName(value = "lang")
    var lang: String
) {

}
