/*
 * Holds the seat-name colours, avatar background and entry-animation settings, built by Gson
 * through the class adapter and passed between components as a Parcelable.
 * CarCustomizedConfigCreator rebuilds an instance by reading back exactly the sequence that
 * writeToParcel writes. Each nullable field is stored as an int presence flag (0 for null, 1 for
 * present), and the value follows only when the flag is 1. The writer and reader must therefore
 * keep the same field order, or every later field is read from the wrong position.
 */
package com.lanlatix.alrivio.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CarCustomizedConfig(
    @SerializedName("nickColor") val nickColor: String, // 坐席名字主色调
    @SerializedName("nickBg") val nickBg: String, // 坐席名字背景
    @SerializedName("avatarBg") val avatarBg: String, // 坐席头像背景
    @GsonNullable @SerializedName("avatarBgRatio") val avatarBgRatio: Float?, // 坐席底色占头像框比例
    @SerializedName("enterTs") val enterTs: Long, // 进场 SVGA 动画播放总时长
    @GsonNullable @SerializedName("duration") val duration: Long? = null,
    @GsonNullable @SerializedName("startMarginRatio") val startMarginRatio: Float?,
    @GsonNullable @SerializedName("bottomMarginRatio") val bottomMarginRatio: Float?,
    @GsonNullable @SerializedName("hideEnterTag") val hideEnterTag : Boolean?,
    @GsonNullable @SerializedName("horizontalBias") val horizontalBias : Float? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three strings and then enterTs in constructor order. For example, avatarBgRatio
     * null writes a single 0, while 0.5f writes 1 and then 0.5f, so the reader knows whether a
     * float comes next.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nickColor)
        out.writeString(nickBg)
        out.writeString(avatarBg)
        if (avatarBgRatio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(avatarBgRatio)
        }
        out.writeLong(enterTs)
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(duration)
        }
        if (startMarginRatio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(startMarginRatio)
        }
        if (bottomMarginRatio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(bottomMarginRatio)
        }

        if (hideEnterTag == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is written as an int after its presence flag, so true writes 1 then 1
            // and false writes 1 then 0.
            out.writeInt(if (hideEnterTag) 1 else 0)
        }

        if (horizontalBias == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(horizontalBias)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CarCustomizedConfig> = CarCustomizedConfigCreator()
    }

    class CarCustomizedConfigCreator : Parcelable.Creator<CarCustomizedConfig> {
        override fun createFromParcel(parcel: Parcel): CarCustomizedConfig {
            // Reads in the same order writeToParcel wrote. Each !! throws if a string came back
            // null. A 0 flag reads no value, so the next readInt is the following field's flag;
            // for example, the ints 1 then 0 for hideEnterTag give false.
            return CarCustomizedConfig(
                parcel.readString()!!, 
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readFloat(), 
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readFloat(), 
                if (parcel.readInt() == 0) null else parcel.readFloat(), 
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, 
                if (parcel.readInt() == 0) null else parcel.readFloat(), 
            )
        }

        override fun newArray(size: Int): Array<CarCustomizedConfig?> {
            return arrayOfNulls(size)
        }
    }
}
