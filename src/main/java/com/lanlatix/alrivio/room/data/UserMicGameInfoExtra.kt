/*
 * Carries a mic user's optional health value, which Gson reads from JSON and which is parcelled
 * with the same flag-then-value layout as UserMicGameInfo. UserMicGameInfo holds it as
 * gameExtraInfo and reads it through getHealth.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserMicGameInfoExtra(
    @SerializedName("health")
    @GsonNullable
    val health: Int?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null health writes only flag 0; otherwise it writes flag 1 and then the value, so health
     * 80 writes 1, 80.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (health == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(health)
            }
        }
    }

    internal class UserMicGameInfoExtraCreator : Parcelable.Creator<UserMicGameInfoExtra> {

        /**
         * Reads the flag first, and flag 0 gives a null health, which UserMicGameInfo.getHealth
         * reports as 0.
         */
        override fun createFromParcel(source: Parcel): UserMicGameInfoExtra {
            return source.run {
                UserMicGameInfoExtra(
                    if (readInt() == 0) null else readInt(),
                )
            }
        }

        override fun newArray(size: Int): Array<UserMicGameInfoExtra?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Static field required by Android's Parcelable lookup.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserMicGameInfoExtra> = UserMicGameInfoExtraCreator()
    }
}
