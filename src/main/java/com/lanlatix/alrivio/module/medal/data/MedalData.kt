package com.lanlatix.alrivio.module.medal.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 *@param medalId  勋章ID
 *@param url 静态图的地址
 *@param dynamicUrl 动态图的地址
 *@param type 勋章类型: 9-活动, -1-其他
 *@param level int 勋章等级
 *@param currExp 当前经验
 *@param exp 升级经验
 *@param name 勋章名字
 *@param desc 勋章描述
 *@param status 勋章状态 0-未获得，1-获得 2-装备
 *@param createTime 创建时间
 *@param expireTime 过期时间
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MedalData(
    @Must @SerializedName("medalId") val medalId: Long,
    @SerializedName("url") val url: String,
    @SerializedName("dynamicUrl") val dynamicUrl: String,
    @SerializedName("type") val type: Long,
    @SerializedName("level") val level: Int,
    @SerializedName("currExp") val currExp: Long,
    @SerializedName("exp") val exp: Long,
    @SerializedName("name") val name: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("status") var status: Int,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("expireTime") val expireTime: Long
) : Parcelable {

    // 是否获取的标志
    val isObtain: Boolean
        get() = status != STATUS_NOT_OBTAIN

    /**
     * True only for status 2; an equipped medal also counts as obtained.
     */
    val isEquipped: Boolean
        get() = status == STATUS_EQUIPPED

    // 实际天数
    val expiredDays: Long
        get() {
            // A positive expireTime is read as seconds and rounded up to whole days. For example,
            // 86400 gives 1 and 90000 gives 2. Zero or negative values are returned unchanged, so
            // callers can still tell them apart.
            return if (expireTime > 0L) {
                (expireTime + 86399L) / 86400L
            } else {
                expireTime
            }
        }

    /**
     * Equality and hashCode use only medalId, so two copies with a different status or exp are
     * equal and replace each other in sets and map keys.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MedalData) {
            this@MedalData.medalId == other.medalId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return medalId.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MedalData(medalId=$medalId, url=$url, dynamicUrl=$dynamicUrl, type=$type, level=$level, currExp=$currExp, exp=$exp, name=$name, desc=$desc, status=$status, createTime=$createTime, expireTime=$expireTime)"
    }

    /**
     * Field order must match createFromParcel exactly; adding a field means changing both places
     * together.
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

    companion object {
        // 其他勋章
        const val TYPE_OTHER = -1L

        // 活动勋章
        const val TYPE_ACTIVITY = 9L

        // 未获得
        const val STATUS_NOT_OBTAIN = 0

        // 已获得
        const val STATUS_OWN = 1

        // 已佩戴
        const val STATUS_EQUIPPED = 2

        @JvmField
        val CREATOR: Parcelable.Creator<MedalData> = MedalDataCreator()
    }

    class MedalDataCreator : Parcelable.Creator<MedalData> {
        override fun createFromParcel(parcel: Parcel): MedalData {
            // The !! calls throw if a string was written as null; the constructor only takes
            // non-null strings.
            return MedalData(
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
        }

        override fun newArray(size: Int): Array<MedalData?> {
            return arrayOfNulls(size)
        }
    }
}
