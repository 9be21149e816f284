/*
 * Describes one theme: its id, use status, type, image, remaining time, owner, approval, minimum
 * user level and preview, plus an optional JSON string of extra settings. It is built by Gson from
 * JSON or by ThemeInfoCreator from a Parcel, and both paths share the field order of
 * writeToParcel. The is* helpers compare the raw int fields against the codes in ThemeType,
 * ThemeStatus and ThemeApprovalStatus. As a ThemeItem, it answers whether another item holds the
 * same contents.
 */
package com.lanlatix.alrivio.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.data.json.gson
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import themeitem.ThemeItem

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class ThemeInfo(
    @SerializedName("themeId") val id: Long = 0,
    @SerializedName("status") var status: Int = 0,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("themeImg") val themeImage: String,
    @SerializedName("remainingTime") val remainTime: Int,
    @SerializedName("uid") val uid: Long,
    @SerializedName("approvalStatus") val approvalStatus: Int,
    @SerializedName("userLevelMin") val userLevelMin: Int,
    @SerializedName("previewUrl") val previewUrl: String,

    // 扩展配置
    @GsonNullable @SerializedName("extraConfigInfo") val extraConfigInfo: String? = null
) : Parcelable, ThemeItem {

    fun isDecoration(): Boolean {
        return type == ThemeType.DECORATION.type
    }

    /**
     * A ThemeInfo built without a themeId keeps the default 0, so it counts as default.
     */
    fun isDefault(): Boolean {
        return id == 0L
    }

    fun isLocked(): Boolean {
        return status == ThemeStatus.UNABLE.status
    }

    fun isInUse(): Boolean {
        return status == ThemeStatus.IN_USE.status
    }

    fun isCustom(): Boolean {
        return type == ThemeType.CUSTOM.type
    }

    /**
     * True for codes 0 and 2; code 1 or any unknown code gives false.
     */
    fun isUnderReviewOrAuditNotPassed(): Boolean {
        return approvalStatus == ThemeApprovalStatus.UNDER_REVIEW.status
                || approvalStatus == ThemeApprovalStatus.AUDIT_NOT_PASSED.status
    }

    /**
     * A null or malformed extraConfigInfo yields null instead of throwing, since every exception
     * is caught.
     */
    fun parseExtraConfigInfo(): ExtraConfigInfo? {
        return try {
            gson.fromJson(extraConfigInfo, ExtraConfigInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel layout; ThemeInfoCreator reads in the same order, and
     * extraConfigInfo may be written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeString(themeImage)
        parcel.writeInt(remainTime)
        parcel.writeLong(uid)
        parcel.writeInt(approvalStatus)
        parcel.writeInt(userLevelMin)
        parcel.writeString(previewUrl)
        parcel.writeString(extraConfigInfo)
    }

    class ThemeInfoCreator : Parcelable.Creator<ThemeInfo> {
        override fun createFromParcel(parcel: Parcel): ThemeInfo {
            // Reads the fields in the order writeToParcel wrote them; the !! on themeImage and
            // previewUrl throws if a null string is read at either position.
            return ThemeInfo(
                id = parcel.readLong(),
                status = parcel.readInt(),
                type = parcel.readInt(),
                themeImage = parcel.readString()!!,
                remainTime = parcel.readInt(),
                uid = parcel.readLong(),
                approvalStatus = parcel.readInt(),
                userLevelMin = parcel.readInt(),
                previewUrl = parcel.readString()!!,
                extraConfigInfo = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ThemeInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun areItemsTheSame(newItem: ThemeItem): Boolean {
        return super.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(newItem: ThemeItem): Boolean {
        // newItem must be a ThemeInfo, or the cast throws. Only these six fields are compared, so
        // a change in approvalStatus, userLevelMin, previewUrl or extraConfigInfo alone still
        // reports the same contents.
        val newThemeInfo = newItem as ThemeInfo
        return id == newThemeInfo.id
                && status == newThemeInfo.status
                && type == newThemeInfo.type
                && themeImage == newThemeInfo.themeImage
                && remainTime == newThemeInfo.remainTime
                && uid == newThemeInfo.uid
    }

    companion object {
        @JvmField
        val CREATOR = ThemeInfoCreator()
    }
}
