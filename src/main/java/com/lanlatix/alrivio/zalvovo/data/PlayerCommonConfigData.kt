/*
 * Holds one typed configuration record: a type code, three long, three string and one float value,
 * a config string, an expiry time and a ts value, read from JSON by the serialized names and sent
 * through Parcels. writeToParcel writes the eleven fields in constructor order, and
 * PlayerCommonConfigDataCreator reads them back in that same order. CREATOR is the static field
 * that Android looks up to rebuild instances.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * stringDataValue1 is the only var property, so it can be reassigned after parsing, and because it
 * is in the primary constructor a change alters equals and hashCode results.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class PlayerCommonConfigData(
    @SerializedName("type")
    val type: Int,
    @SerializedName("intDataValue1")
    val intDataValue1: Long,
    @SerializedName("intDataValue2")
    val intDataValue2: Long,
    @SerializedName("intDataValue3")
    val intDataValue3: Long,
    @SerializedName("strDataValue1")
    var stringDataValue1: String,
    @SerializedName("strDataValue2")
    val stringDataValue2: String,
    @SerializedName("strDataValue3")
    val stringDataValue3: String,
    @SerializedName("floatDataValue")
    val floatDataValue: Float,
    @SerializedName("configValue")
    val configValue: String,
    @SerializedName("expireTime")
    val expireTime: Long,
    @SerializedName("ts")
    val ts: Long
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(type)
    out.writeLong(intDataValue1)
    out.writeLong(intDataValue2)
    out.writeLong(intDataValue3)
    out.writeString(stringDataValue1)
    out.writeString(stringDataValue2)
    out.writeString(stringDataValue3)
    out.writeFloat(floatDataValue)
    out.writeString(configValue)
    out.writeLong(expireTime)
    out.writeLong(ts)
  }


  class PlayerCommonConfigDataCreator : Parcelable.Creator<PlayerCommonConfigData> {
    override fun createFromParcel(parcel: Parcel): PlayerCommonConfigData {
      // Parcel stores no field tags, so each value is taken purely by position; moving a write or
      // a read on only one side shifts every later field.
      val mType = parcel.readInt()
      val mIntDataValue1 = parcel.readLong()
      val mIntDataValue2 = parcel.readLong()
      val mIntDataValue3 = parcel.readLong()
      val mStringDataValue1 = parcel.readString()
      val mStringDataValue2 = parcel.readString()
      val mStringDataValue3 = parcel.readString()
      val mFloatDataValue = parcel.readFloat()
      val mConfigValue = parcel.readString()
      val mExpireTime = parcel.readLong()
      val mTs = parcel.readLong()
      // The non-null assertions make a null string read from the parcel throw NullPointerException
      // instead of building an instance.
      return PlayerCommonConfigData(
          mType, mIntDataValue1, mIntDataValue2, mIntDataValue3, mStringDataValue1!!, mStringDataValue2!!, mStringDataValue3!!,
          mFloatDataValue, mConfigValue!!, mExpireTime, mTs
      )
    }

    override fun newArray(size: Int): Array<PlayerCommonConfigData?> {
      return arrayOfNulls(size)
    }
  }

  companion object{
    @JvmField
    val CREATOR: Parcelable.Creator<PlayerCommonConfigData> = PlayerCommonConfigDataCreator()
  }

}
