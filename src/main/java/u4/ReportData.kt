package u4

import com.google.gson.annotations.SerializedName

/**
 * One stat event as sent to the WeNext collector: the common fields, with the event's own
 * parameters as one JSON string in [eventValue].
 */
data class ReportData(
    @SerializedName("event_id") val eventId: String? = null,
    @SerializedName("event_time") val eventTime: Long = 0,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("app") val app: String? = null,
    @SerializedName("app_channel") val appChannel: String? = null,
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("country_code") val countryCode: String? = null,
    @SerializedName("language_code") val languageCode: String? = null,
    @SerializedName("version_code") val versionCode: Long = 0,
    @SerializedName("version_name") val versionName: String? = null,
    @SerializedName("network_type") val networkType: String? = null,
    @SerializedName("network_operator") val networkOperator: String? = null,
    @SerializedName("network_available") val networkAvailable: Int = 0,
    @SerializedName("device_name") val deviceName: String? = null,
    @SerializedName("os_version") val osVersion: String? = null,
    @SerializedName("api_level") val apiLevel: Int = 0,
    @SerializedName("background") val background: Int = 0,
    @SerializedName("organic_install") val organicInstall: Int = 0,
    @SerializedName("action") val action: String? = null,
    @SerializedName("event_value") val eventValue: String? = null
)
