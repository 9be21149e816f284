/*
 * Holds a server reply that maps Long ids to UserCountryInfo entries and is parsed through the
 * custom reflective Gson adapter; seqId stays private.
 */
package location

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GetCountryInfoRes(
    @SerializedName("seqId")
    private var seqId: Long,
    @SerializedName("userCountry")
    var userCountryMap: Map<Long, UserCountryInfo>
) {
}
