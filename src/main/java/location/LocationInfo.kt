/*
 * Carries one device location snapshot for Gson: coordinates, country and language codes, SIM and
 * network MCC/MNC pairs, and the IP, with snake_case JSON names.
 */
package location

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude are the only nullable fields and are Long, so they hold whole numbers
 * only and cannot keep fractional degrees.
 */
data class LocationInfo(@SerializedName("latitude")
                        val latitude:Long?,
                        @SerializedName("longitude")
                        val longitude:Long?,
                        @SerializedName("country_code")
                        val countryCode:String,
                        @SerializedName("language_code")
                        val languageCode:String,
                        @SerializedName("sim_mcc")
                        val simMcc:String,
                        @SerializedName("sim_mnc")
                        val simMnc:String,
                        @SerializedName("net_mcc")
                        val netMcc:String,
                        @SerializedName("net_mnc")
                        val netMnc:String,
                        @SerializedName("ip")
                        val ip:String
) {

}
