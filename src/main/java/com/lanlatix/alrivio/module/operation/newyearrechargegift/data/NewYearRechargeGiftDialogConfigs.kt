/*
 * Describes the dialog's content: an optional activity config id, a background image, web content
 * and a web action link. It is read from JSON by field name and carried as a Parcelable.
 * writeToParcel and the private constructor must agree on field order, and the nullable id is
 * stored as a presence flag followed by the value.
 */
package com.lanlatix.alrivio.module.operation.newyearrechargegift.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewYearRechargeGiftDialogConfigs(
        @GsonNullable
        @SerializedName("adminActivityConfigId")
        val adminActivityConfigId: Long? = null,
        @SerializedName("backgroundUrl")
        val backgroundUrl: String,
        @SerializedName("webContent")
        val webContent: String,
        @SerializedName("webActionUrl")
        val webActionUrl: String): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewYearRechargeGiftDialogConfigs> {
            override fun createFromParcel(parcel: Parcel): NewYearRechargeGiftDialogConfigs {
                return NewYearRechargeGiftDialogConfigs(parcel)
            }

            override fun newArray(size: Int): Array<NewYearRechargeGiftDialogConfigs?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets a null id round-trip. For id 42 the parcel holds 1, 42, then the three
        // strings; for null it holds only 0 and the strings.
        if (adminActivityConfigId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(adminActivityConfigId)
        }
        dest.writeString(backgroundUrl)
        dest.writeString(webContent)
        dest.writeString(webActionUrl)
    }
}
