/*
 * Gson-read, Parcelable record of one blessing gift sent from one user to another. Its helpers
 * derive display values from the raw fields: a gift name picked by language from a JSON string, an
 * avatar URL that prefers the dynamic one, and a shorter timestamp.
 */
package com.lanlatix.alrivio.module.couple.data

import android.os.Parcelable
import com.lanlatix.alrivio.App
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CpBlessGiftListRes(
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("giftIcon")
    val giftIcon: String,
    @SerializedName("giftId")
    val giftId: Long = 0,
    @SerializedName("giftName")
    val giftName: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("intimacyId")
    val intimacyId: String,
    @SerializedName("num")
    val num: Int,
    @GsonNullable
    @SerializedName("sendIcon")
    val sendIcon: String? = null,
    @GsonNullable
    @SerializedName("sendAvatarDynamicUrl")
    val sendAvatarDynamicUrl: String? = null,
    @SerializedName("sendName")
    val sendName: String,
    @SerializedName("sendUid")
    val sendUid: Long,
    @GsonNullable
    @SerializedName("toIcon")
    val toIcon: String? = null,
    @SerializedName("toAvatarDynamicUrl")
    val toAvatarDynamicUrl: String? = null,
    @SerializedName("toName")
    val toName: String,
    @SerializedName("toUid")
    val toUid: Long
) : Parcelable {

    /**
     * giftName must hold a JSON object keyed by language code. For example, {"fr":"","en":"Rose"}
     * with lang "fr" returns "Rose" through the en fallback. Unparsable JSON returns an empty
     * string, and so does a missing en entry.
     */
    fun getRewardName(lang: String = App.get().i18nService().getLanguageCode()): String {
        return try {
            val jb = JSONObject(giftName)
            if (jb.optString(lang) != "") {
                jb.optString(lang)
            } else {
                jb.optString("en")
            }
        } catch (e: Exception) {
            ""
        }
    }

    val avatarUrl: String? get() {
        // An empty dynamic URL counts as absent, so sendIcon is used instead, and sendIcon may
        // itself be null.
        return if (!sendAvatarDynamicUrl.isNullOrEmpty()) sendAvatarDynamicUrl else sendIcon
    }

    /**
     * Reformats createTime from yyyy-MM-dd HH:mm:ss to MM-dd HH:mm, dropping the year and seconds.
     * An unparsable createTime throws ParseException instead of returning null.
     */
    fun YearStr2MonthStr(): String? {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createTime)?.time?.let {
            Date(it)
        }?.let {
            SimpleDateFormat("MM-dd HH:mm").format(it)
        }
    }


}
