/*
 * Holds optional background and foreground resource URLs, mapped from JSON by Gson, and parcels
 * them as two strings. ExtraConfigInfo also calls writeToParcel and createFromParcel directly to
 * embed these fields inline in its own parcel.
 */
package com.lanlatix.alrivio.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MicSeatDecorateInfo(
    @SerializedName("bgResUrl")
    val bgResUrl: String? = null,
    @SerializedName("fgResUrl")
    val fgResUrl: String? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The background URL is written before the foreground URL, and createFromParcel reads
            // them in that same order. writeString and readString both accept null, so null URLs
            // survive the round trip.
            parcel.writeString(bgResUrl)
            parcel.writeString(fgResUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MicSeatDecorateInfo> {
            override fun createFromParcel(parcel: Parcel): MicSeatDecorateInfo {
                return MicSeatDecorateInfo(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MicSeatDecorateInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
