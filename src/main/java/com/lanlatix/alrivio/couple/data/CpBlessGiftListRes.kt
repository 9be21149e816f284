/*
 * Holds one gift record between a sender and a recipient. Gson parses it, and it travels between
 * Android components as a Parcelable. Helper methods choose the sender's avatar, shorten the
 * creation time for display and pick a localized name out of giftName, which is read as a JSON
 * object keyed by language code. writeToParcel and createFromParcel must list the fields in the
 * same order, and that order must match the constructor's parameters.
 */
package com.lanlatix.alrivio.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.locale.language.getLanguageManager
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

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
    // 头像
    @GsonNullable
    @SerializedName("sendIcon")
    val sendIcon: String? = null,
    // 头像动画
    @GsonNullable
    @SerializedName("sendAvatarDynamicUrl")
    val sendAvatarDynamicUrl: String? = null,
    // 姓名
    @SerializedName("sendName")
    val sendName: String,
    // 送礼用户的uid
    @SerializedName("sendUid")
    val sendUid: Long,
    @GsonNullable
    @SerializedName("toIcon")
    val toIcon: String? = null,
    // 头像动画
    @SerializedName("toAvatarDynamicUrl")
    val toAvatarDynamicUrl: String? = null,
    @SerializedName("toName")
    val toName: String,
    @SerializedName("toUid")
    val toUid: Long,
) : Parcelable {

    /**
     * Returns the animated avatar when it is neither null nor empty. Otherwise it returns the
     * static sendIcon, which may also be null.
     */
    fun getAvatarUrl(): String? {
        return if (sendAvatarDynamicUrl.isNullOrEmpty()) {
            sendIcon
        } else {
            sendAvatarDynamicUrl
        }
    }

    // 获取时间格式
    fun YearStr2MonthStr(): String? {
        // createTime must match this pattern, or SimpleDateFormat.parse throws ParseException out
        // of this method instead of returning null. Both formats use the default time zone, so the
        // parsed instant comes back out as the same wall-clock time.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val result = sdf.parse(createTime)
        val truncatedDate = result?.time?.let { Date(it) }
        // Drops the year and the seconds, keeping only month, day, hours and minutes.
        val sdftime = SimpleDateFormat("MM-dd HH:mm")
        return truncatedDate?.let { sdftime.format(it) }
    }

    // 语言的配置
    fun getRewardName(
        language: String = getLanguageManager().languageCode,
    ): String {
        // Any exception, such as giftName not being a JSON object, makes the method return an
        // empty string.
        return try {
            val locale = language
            val giftNameObj = JSONObject(giftName)
            when {
                (giftNameObj.optString(locale) != "") -> {
                    return giftNameObj.optString(locale)
                }
                else -> {
                    return giftNameObj.optString("en")
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The write order here is the read order in createFromParcel. The nullable strings are written
     * even when null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(createTime)
        out.writeString(giftIcon)
        out.writeLong(giftId)
        out.writeString(giftName)
        out.writeLong(id)
        out.writeString(intimacyId)
        out.writeInt(num)
        out.writeString(sendIcon)
        out.writeString(sendAvatarDynamicUrl)
        out.writeString(sendName)
        out.writeLong(sendUid)
        out.writeString(toIcon)
        out.writeString(toAvatarDynamicUrl)
        out.writeString(toName)
        out.writeLong(toUid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CpBlessGiftListRes> {
        override fun createFromParcel(parcel: Parcel): CpBlessGiftListRes {
            // Arguments are positional in constructor order. Each !! depends on writeToParcel
            // having written a non-null String in that slot.
            return CpBlessGiftListRes(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CpBlessGiftListRes?> {
            return arrayOfNulls(size)
        }
    }

}
