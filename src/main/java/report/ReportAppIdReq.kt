package report

import com.lanlatix.frame.util.AppConfig
import com.lanlatix.frame.util.DeviceInfo2
import com.google.gson.annotations.SerializedName

/**
 * Description : 上报 appid
 */
data class ReportAppIdReq(
    // firebase-analytics instanceId
    @SerializedName("appInstanceId")
    val appInstanceId: String? = null,

    // appsFlyer sdk
    @SerializedName("appsflyerId")
    val appsflyerId: String? = null,

    // userUid
    @SerializedName("uid")
    val uid: Long? = null,

    // google advertising id
    @SerializedName("afAdvertisingId")
    val gaId: String? = null,

    // ios only
    @SerializedName("idfa")
    val idfa: String? = null,

    // ios only
    @SerializedName("idfv")
    val idfv: String? = null,

    // appsFlyer media_source
    @SerializedName("mediaSource")
    val mediaSource: String? = null,

    // appsFlyer campaign name
    @SerializedName("campaignName")
    val campaignName: String? = null,

    // appsFlyer campaign id
    @SerializedName("newCampaignId")
    val campaignId: String? = null,

    // appsFlyer ad set
    @SerializedName("adset")
    val adSet: String? = null,

    // appsflyer ad set id
    @SerializedName("adsetId")
    val adSetId: String? = null,

    // appsflyer af_channel
    @SerializedName("tracker")
    val tracker: String? = null,

    // user device id, the device id when installed
    @SerializedName("userDeviceId")
    val userDeviceId: String? = null,

    @SerializedName("platform")
    val platform: String = "android",

    // appsFlyer is_organic
    @SerializedName("organicInstall")
    val organicInstall: Int? = null,

    // install time
    @SerializedName("installTime")
    val installTime: String? = null,

    // appsflyer get google play install time
    @SerializedName("installTimeFromGpReferrer")
    val installTimeFromGpReferrer: Long? = null,

    @SerializedName("region")
    val region: String? = null,

    @SerializedName("countryCode")
    val countryCode: String? = null,

    @SerializedName("costCurrency")
    val costCurrency: String? = null,

    @SerializedName("costModel")
    val costModel: String? = null,

    @SerializedName("costValue")
    val costValue: String? = null,

    @SerializedName("packageName")
    val packageName: String = AppConfig.getPackageName(),

    @SerializedName("versionCode")
    val versionCode: Int = AppConfig.getVersionCode(),

    @SerializedName("systemLang")
    val systemLang: String? = null,

    @SerializedName("simMcc")
    val simMcc: String? = null,

    @SerializedName("device")
    val device: String = DeviceInfo2.getDevice()
)
