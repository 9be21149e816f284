/*
 * Holds one mic seat's state. Gson parses it from JSON, and it is passed between Android
 * components as a Parcelable. The status checks compare micStatus with MicSeatStatus codes and
 * micIndex with MicIndex values. A seat that is locked for game matching counts as occupied,
 * because ownerLocked takes precedence over micUid. writeToParcel and MicSeatInfoCreator must keep
 * the same field order, with an int flag (0 for null, 1 for present) before each nullable field.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatInfo(
    /**
     * 麦位用户uid
     */
    @SerializedName("micUid")
    val micUid: Long,
    /**
     * 麦位状态
     */
    @SerializedName("micSeatStatus")
    @Must
    val micStatus: Int,
    /**
     * 麦位上麦时间
     */
    @SerializedName("ts")
    val micOnTs: Long,

    /**
     * 麦位号
     */
    var micIndex: Int = MicIndex.MIC_OFF.index,

    /**
     * 麦位被锁定
     */
    @SerializedName("ownerLocked")
    @GsonNullable
    val ownerLocked: Long? = null,

    /**
     * 上麦用户在小游戏中麦位信息
     */
    @SerializedName("userMicGameInfo")
    @GsonNullable
    val userMicGameInfo: UserMicGameInfo? = null,

    @SerializedName("coupleUid")
    @GsonNullable
    var coupleUid: Long? = null,

    /**
     * 麦位的等级
     */
    @SerializedName("level")
    var level: Int = 0,

    /**
     * 麦位超级麦状态
     */
    @SerializedName("superMicType")
    val superMicType: Int = 0,

    /**
     * 麦位装扮信息
     */
    @SerializedName("micSeatDecorateInfo")
    @GsonNullable
    var micSeatDecorateInfo: MicSeatDecorateInfo? = null
) : Parcelable {

    // 麦序是否显示为锁
    var showMicLock: Boolean = false

    // 游戏匹配中的麦位uid，被锁定时取ownerLocked
    val gameMatchingMicUid: Long
        get() = ownerLocked ?: micUid

    // 游戏匹配中是否为空 麦序
    fun isGameMatchingSeatEmpty(): Boolean {
        // A seat is empty for matching only when there is no positive uid and no lock owner; for
        // example, micUid 0 with ownerLocked 123 is not empty.
        return micUid <= 0 && ownerLocked == null
    }

    /**
     * 麦位是否为空，被锁定的游戏匹配麦位不算空
     */
    val isSeatEmpty: Boolean
        get() = gameMatchingMicUid <= 0

    // 麦位是否锁定了
    fun isLock(): Boolean {
        return micStatus == MicSeatStatus.LOCK.status
    }

    // 麦位是否禁麦
    fun isMute(): Boolean {
        return micStatus == MicSeatStatus.MUTE.status
    }

    // 麦位号是否异常
    fun isMicIndexInvalid(): Boolean {
        // MIC_OFF is also the constructor default, so a seat built without an index reports as
        // invalid.
        return micIndex == MicIndex.MIC_OFF.index
    }

    // 麦位是否开启超级麦
    fun isMicDeluxeOpen() : Boolean {
        // Only superMicType 2 counts as open; the default 0 and every other value do not.
        return superMicType == 2
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, or every later
     * field is read from the wrong offset.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.micUid)
        dest.writeInt(this.micStatus)
        dest.writeLong(this.micOnTs)
        dest.writeInt(this.micIndex)
        // The int flag comes before the value so the reader knows whether a long follows.
        if (this.ownerLocked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.ownerLocked)
        }
        if (this.userMicGameInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object is written inline after its flag and is read back with
            // UserMicGameInfo.CREATOR.
            this.userMicGameInfo.writeToParcel(dest, flags)
        }
        // A local copy is needed because coupleUid is a var, and Kotlin cannot smart-cast a
        // mutable property to non-null.
        val coupleUid = this.coupleUid
        if (coupleUid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(coupleUid)
        }
        dest.writeInt(this.level)
        dest.writeInt(this.superMicType)
        val micSeatDecorateInfo = this.micSeatDecorateInfo
        if (micSeatDecorateInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            micSeatDecorateInfo.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MicSeatInfo> = MicSeatInfoCreator()

        /**
         * This seat has uid 0, normal status and timestamp 0, and micIndex is left at its MIC_OFF
         * default.
         */
        fun createDefault() = MicSeatInfo(0, MicSeatStatus.NORMAL.status, 0)

        /**
         * showMicLock is set in apply because it is a body property, so it is also left out of
         * equals, hashCode and copy.
         */
        fun createWithMicLock(micUid: Long, index: Int) = MicSeatInfo(micUid, MicSeatStatus.NORMAL.status, 0, MicIndex.fromIndex(index).index).apply {
            this.showMicLock = true
        }

        fun createForUid(micUid: Long): MicSeatInfo {
            return MicSeatInfo(micUid, MicSeatStatus.NORMAL.status, 0, MicIndex.MIC_OFF.index)
        }

        /**
         * The on-mic time is stamped with the current wall-clock milliseconds.
         */
        fun createOwnerSeatNow(micUid: Long): MicSeatInfo {
            return MicSeatInfo(
                micUid,
                MicSeatStatus.NORMAL.status,
                System.currentTimeMillis(),
                MicIndex.OWNER.index
            )
        }

        fun createOwnerEmpty(): MicSeatInfo {
            return MicSeatInfo(0, MicSeatStatus.NORMAL.status, 0, MicIndex.OWNER.index)
        }

    }

    class MicSeatInfoCreator : Parcelable.Creator<MicSeatInfo> {
        /**
         * Each nullable field reads its flag first and only reads the value when the flag is not
         * 0.
         */
        override fun createFromParcel(parcel: Parcel): MicSeatInfo {
            return MicSeatInfo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null
                else UserMicGameInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null
                else MicSeatDecorateInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MicSeatInfo?> {
            return arrayOfNulls(size)
        }
    }
}
