/*
 * Describes one theme entry decoded by Gson and passed between components as a Parcel, with
 * helpers that classify it by status, type and approval. The Parcel writer and creator list the
 * ten fields in the same order and types. Extra config stays a raw JSON string until
 * parseExtraConfigInfo decodes it. As a diff item, identity is data-class equality over every
 * field, while content equality compares six.
 */
package com.lanlatix.alrivio.module.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.data.json.getGson
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ThemeInfo(
    @SerializedName("themeId")
    val id: Long = 0L,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("themeImg")
    val themeImage: String,
    @SerializedName("remainingTime")
    val remainTime: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("approvalStatus")
    val approvalStatus: Int,
    @SerializedName("userLevelMin")
    val userLevelMin: Int,
    @SerializedName("previewUrl")
    val previewUrl: String,
    @GsonNullable
    @SerializedName("extraConfigInfo")
    val extraConfigInfo: String? = null
) : Parcelable, ThemeDiffItem {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeInfo> = ThemeInfoCreator()
    }

    class ThemeInfoCreator : Parcelable.Creator<ThemeInfo> {
        /**
         * The !! reads throw if a null string arrives; extraConfigInfo alone may be null.
         */
        override fun createFromParcel(source: Parcel) = ThemeInfo(
            source.readLong(),
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readLong(),
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ThemeInfo>(size)
    }

    /**
     * Status -1 is locked; 0 is neither locked nor in use.
     */
    fun isLocked() = status == ThemeStatus.UNABLE.status

    fun isInUse() = status == ThemeStatus.IN_USE.status

    /**
     * Id 0, the constructor default, marks the default theme.
     */
    fun isDefault() = id == 0L

    fun isCustom() = type == ThemeType.CUSTOM.type

    fun isDecoration() = type == ThemeType.DECORATION.type

    fun isUnderReviewOrAuditNotPassed() = approvalStatus == ThemeApprovalStatus.UNDER_REVIEW.status ||
            approvalStatus == ThemeApprovalStatus.AUDIT_NOT_PASSED.status

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
        writeInt(status)
        writeInt(type)
        writeString(themeImage)
        writeInt(remainTime)
        writeLong(uid)
        writeInt(approvalStatus)
        writeInt(userLevelMin)
        writeString(previewUrl)
        writeString(extraConfigInfo)
    }

    /**
     * Gson returns null for a null string, and parse errors also give null.
     */
    fun parseExtraConfigInfo(): ExtraConfigInfo? {
        return try {
            getGson().fromJson(extraConfigInfo, ExtraConfigInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun areItemsTheSame(newItem: ThemeDiffItem): Boolean {
        return ThemeDiffItem.ThemeDiffItemDefaults.isSameItem(this, newItem)
    }

    override fun areContentsTheSame(newItem: ThemeDiffItem): Boolean {
        // Any newItem that is not a ThemeInfo throws ClassCastException here.
        val nMT = newItem as ThemeInfo
        // Ignores approvalStatus, userLevelMin, previewUrl and extraConfigInfo, so changes there
        // alone count as same content.
        return id == nMT.id && status == nMT.status && type == nMT.type && themeImage == nMT.themeImage &&
                remainTime == nMT.remainTime && uid == nMT.uid
    }
}
