/*
 * Groups the dialog's shared styling: a close image link, a list of button configs and a list of
 * reward item configs. It is read from JSON and passed as a Parcelable. Each list is written as
 * its size followed by each element's own parcel data. The private constructor reads the sizes and
 * elements in the same order, handing each element to that type's CREATOR.
 */
package com.lanlatix.alrivio.module.operation.newyearrechargegift.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewYearRechargeGiftDialogStyleGlobalConfig(
        @SerializedName("closeUrl")
        val closeUrl: String,
        @SerializedName("buttons")
        val buttons: List<ButtonConfigs>,
        @SerializedName("items")
        val items: List<RewardItemsConfigs>): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewYearRechargeGiftDialogStyleGlobalConfig> {
            override fun createFromParcel(parcel: Parcel): NewYearRechargeGiftDialogStyleGlobalConfig {
                return NewYearRechargeGiftDialogStyleGlobalConfig(parcel)
            }

            override fun newArray(size: Int): Array<NewYearRechargeGiftDialogStyleGlobalConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            mutableListOf<ButtonConfigs>().apply {
                // The count just read bounds the loop. With 2 buttons and 0 items, this reads two
                // ButtonConfigs, then the items count reads 0 and nothing is added.
                repeat(parcel.readInt()) {
                    add(ButtonConfigs.CREATOR.createFromParcel(parcel))
                }
            },
            mutableListOf<RewardItemsConfigs>().apply {
                repeat(parcel.readInt()) {
                    add(RewardItemsConfigs.CREATOR.createFromParcel(parcel))
                }
            }) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(closeUrl)
        dest.writeInt(buttons.size)
        for (e in buttons) {
            e.writeToParcel(dest, flags)
        }
        // The item count comes only after every button entry, matching the order in which the
        // constructor reads.
        dest.writeInt(items.size)
        for (e in items) {
            e.writeToParcel(dest, flags)
        }
    }
}
