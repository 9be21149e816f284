/*
 * Carries three optional integer settings from JSON, each allowed to be null through
 * @GsonNullable, and writes them to a Parcel with a presence flag before each value. writeToParcel
 * and createFromParcel must keep the same field order: chatBubble, micDynamic, follow.
 */
package com.lanlatix.alrivio.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserSvipConfigInfo(
    @GsonNullable
    @SerializedName("chatBubble")
    val chatBubble: Int?,
    @GsonNullable
    @SerializedName("micDynamic")
    val micDynamic: Int?,
    @GsonNullable
    @SerializedName("follow")
    val follow: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each field is written as a flag int: 0 for null alone, or 1 followed by the value. For
        // example, chatBubble = 5 writes 1 then 5, while a null chatBubble writes only 0.
        if(chatBubble == null) {
            out.writeInt(0)
        }else {
            out.writeInt(1)
            out.writeInt(chatBubble!!)
        }
        if(micDynamic == null) {
            out.writeInt(0)
        }else {
            out.writeInt(1)
            out.writeInt(micDynamic!!)
        }
        if(follow == null) {
            out.writeInt(0)
        }else {
            out.writeInt(1)
            out.writeInt(follow!!)
        }
    }

    companion object CREATOR: Parcelable.Creator<UserSvipConfigInfo> {
        override fun createFromParcel(parcel: Parcel): UserSvipConfigInfo {
            // Kotlin evaluates these arguments left to right, so each line reads one field's flag
            // and then, only if the flag is nonzero, its value, in the order they were written.
            return UserSvipConfigInfo(
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<out UserSvipConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
}
