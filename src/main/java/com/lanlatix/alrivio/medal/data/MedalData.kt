/*
 * Holds one medal as read from JSON under the SerializedName keys and passed between Android
 * components as a Parcelable. status records whether the medal is not obtained, owned or equipped,
 * and isEquipped and isObtain read it. Identity rests on medalId alone.
 */
package com.lanlatix.alrivio.medal.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.util.concurrent.TimeUnit

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MedalData(

    @SerializedName("medalId")
    @Must
    val medalId: Long,

    @SerializedName("url")
    val url: String,

    @SerializedName("dynamicUrl")
    val dynamicUrl: String,

    @SerializedName("type")
    val type: Long,

    @SerializedName("level")
    val level: Int,

    @SerializedName("currExp")
    val currExp: Long,

    @SerializedName("exp")
    val exp: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("desc")
    val desc: String,

    @SerializedName("status")
    var status: Int,

    @SerializedName("createTime")
    val createTime: Long,

    @SerializedName("expireTime")
    val expireTime: Long // 单位秒

): Parcelable {

    companion object {
        // 勋章0没有获得,1未装备,2已装备
        const val STATUS_NOT_OBTAIN = 0
        const val STATUS_OWN = 1
        const val STATUS_EQUIPPED = 2

        const val TYPE_ACTIVITY = 9L // 活动勋章类型
        const val TYPE_OTHER = -1L // 其他勋章类型

        @JvmField
        val CREATOR: Parcelable.Creator<MedalData> = ParcelCreator()
    }

    val isEquipped: Boolean
        get() = status == STATUS_EQUIPPED

    /**
     * True for both STATUS_OWN and STATUS_EQUIPPED.
     */
    val isObtain: Boolean
        get() = status != STATUS_NOT_OBTAIN

    /**
     * expireTime is in seconds; it is rounded up by whole days, so 90000 s gives (90000 + 86399) /
     * 86400 = 2 days. Zero or negative values are returned unchanged.
     */
    val expiredDays: Long
        get() = if (expireTime > 0L) (expireTime + TimeUnit.DAYS.toSeconds(1) - 1) / TimeUnit.DAYS.toSeconds(1) else expireTime

    /**
     * Only medalId is compared, so two records of the same medal with a different status or level
     * are equal; hashCode uses the same field, which keeps the mutable status out of hashing.
     */
    override fun equals(other: Any?): Boolean {
        return (other is MedalData) && medalId == other.medalId
    }

    override fun hashCode(): Int {
        return medalId.hashCode()
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel format: createFromParcel reads the fields in the same
     * order, so adding or moving a field needs the same change in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(medalId)
        out.writeString(url)
        out.writeString(dynamicUrl)
        out.writeLong(type)
        out.writeInt(level)
        out.writeLong(currExp)
        out.writeLong(exp)
        out.writeString(name)
        out.writeString(desc)
        out.writeInt(status)
        out.writeLong(createTime)
        out.writeLong(expireTime)
    }

    class ParcelCreator : Parcelable.Creator<MedalData> {

        /**
         * Arguments follow the constructor order, which matches the write order; readString()!!
         * throws if a null string was written.
         */
        override fun createFromParcel(parcel: Parcel): MedalData = MedalData(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<MedalData?> = arrayOfNulls(size)
    }
}
