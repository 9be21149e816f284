/*
 * Holds one user configuration entry with a type, an optional value and a user id. Gson reads and
 * writes it by the serialized names, and configValue may be null. It also travels between Android
 * components as a Parcelable, and the creator rebuilds an instance by reading fields in the order
 * writeToParcel writes them.
 */
package com.lanlatix.alrivio.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 用户配置信息
 *
 * @param configType 配置类型，不同的类型表示不同的配置项
 * @param configValue 配置值
 * @param uid 用户ID
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
public data class ConfigInfo(
    @SerializedName(value = "configType") public val configType: Int,
    @SerializedName(value = "configValue") @GsonNullable public val configValue: String?,
    @SerializedName(value = "uid") public val uid: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order int, string, long must match createFromParcel; changing one side alone would
        // misread the parcel.
        out.writeInt(configType)
        out.writeString(configValue)
        out.writeLong(uid)
    }

    public class ConfigInfoCreator : Parcelable.Creator<ConfigInfo> {

        override fun createFromParcel(parcel: Parcel): ConfigInfo {
            return ConfigInfo(parcel.readInt(), parcel.readString(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<ConfigInfo?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ConfigInfo> = ConfigInfoCreator()
    }
}
