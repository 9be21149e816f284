package country

import com.google.gson.annotations.SerializedName

/**
 * A country of the phone-login country list. localName and englishName are rewritten for display
 * after loading.
 */
data class Country(
    @SerializedName("code") val code: String = "",
    @SerializedName("englishName") var englishName: String = "",
    @SerializedName("localName") var localName: String = "",
    @SerializedName("alias") val alias: String = "",
    @SerializedName("flag") val flag: String = "",
    @SerializedName("supportSms") val supportSms: Boolean = false,
    @SerializedName("needVerifyCode") val needVerifyCode: Boolean = false
) {
    fun flagUrl(): String = flag
}
