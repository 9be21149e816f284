/*
 * Describes one microphone seat, loaded from JSON through Gson annotations and passed between
 * Android components as a Parcelable. The status checks compare micStatus with MicSeatStatus
 * values. The emptiness checks treat any uid of 0 or less as no occupant. The companion factories
 * build seats in NORMAL status with either the MIC_OFF or the OWNER index. writeToParcel and
 * CREATOR must keep the same field order, with an int flag written before each nullable field.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatInfo(
    @SerializedName("micUid") val micUid: Long,
    @Must @SerializedName("micSeatStatus") val micStatus: Int,
    @SerializedName("ts") val micOnTs: Long,
    var micIndex: Int = MicIndex.MIC_OFF.index,
    @GsonNullable @SerializedName("ownerLocked") val ownerLocked: Long? = null,
    @GsonNullable @SerializedName("userMicGameInfo") val userMicGameInfo: UserMicGameInfo? = null,
    @GsonNullable @SerializedName("coupleUid") var coupleUid: Long? = null,
    @SerializedName("level") var level: Int = 0,
    /*
        0: 普通麦位
        2: 奢华麦位
    */
    @SerializedName("superMicType") val superMicType: Int = 0,
    @GsonNullable @SerializedName("micSeatDecorateInfo") var micSeatDecorateInfo: MicSeatDecorateInfo? = null,
) : Parcelable {

    /**
     * Prefers ownerLocked over the occupant; for example, ownerLocked 7 with micUid 0 yields 7,
     * and a null ownerLocked yields micUid.
     */
    fun getGameMatchingMicUid() = ownerLocked ?: micUid

    /**
     * Stricter than isSeatEmpty: uid 0 with ownerLocked 7 counts as occupied here but empty there.
     */
    fun isGameMatchingSeatEmpty() = micUid <= 0 && ownerLocked == null

    /**
     * Zero and negative uids both count as an empty seat.
     */
    fun isSeatEmpty() = micUid <= 0

    fun isMute() = micStatus == MicSeatStatus.MUTE.status

    fun isLock() = micStatus == MicSeatStatus.LOCK.status

    /**
     * The value 2 is the luxury type listed in the superMicType field comment.
     */
    fun isMicDeluxeOpen() = superMicType == 2

    /**
     * micIndex is a var, so a seat built with MIC_OFF can be given a real index later.
     */
    fun isMicIndexInvalid() = micIndex == MicIndex.MIC_OFF.index

    override fun describeContents(): Int = 0
    /**
     * Write order is micUid, micStatus, micOnTs and micIndex, then a 0/1 flag plus value for each
     * of ownerLocked, userMicGameInfo and coupleUid, then level and superMicType, then a flag plus
     * value for micSeatDecorateInfo. createFromParcel reads in exactly this order, so any change
     * must be made in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(micUid)
        out.writeInt(micStatus)
        out.writeLong(micOnTs)
        out.writeInt(micIndex)
        if (ownerLocked == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(ownerLocked)
        }
        if (userMicGameInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userMicGameInfo.writeToParcel(out, flags)
        }
        if (coupleUid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // coupleUid is a var, so it is not smart-cast after the null check, and the elvis
            // keeps the type a non-null Long.
            out.writeLong(coupleUid ?: 0L)
        }
        out.writeInt(level)
        out.writeInt(superMicType)
        if (micSeatDecorateInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            micSeatDecorateInfo?.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MicSeatInfo> {
            override fun createFromParcel(parcel: Parcel): MicSeatInfo {
                val micUid = parcel.readLong()
                val micStatus = parcel.readInt()
                val micOnTs = parcel.readLong()
                val micIndex = parcel.readInt()
                val hasOwnerLocked = parcel.readInt()
                // Each flag is read before its value; a flag of 0 means no value follows, so
                // nothing more is read for that field.
                val ownerLocked = if (hasOwnerLocked == 0) null else parcel.readLong()
                val hasUserMicGameInfo = parcel.readInt()
                val userMicGameInfo = if (hasUserMicGameInfo == 0) null else UserMicGameInfo.CREATOR.createFromParcel(
                    parcel)
                val hasCoupleUid = parcel.readInt()
                val coupleUid = if (hasCoupleUid == 0) null else parcel.readLong()
                val level = parcel.readInt()
                val superMicType = parcel.readInt()
                val hasMicSeatDecorateInfo = parcel.readInt()
                val micSeatDecorateInfo = if (hasMicSeatDecorateInfo == 0) null else MicSeatDecorateInfo.CREATOR.createFromParcel(parcel)
                // These positional arguments follow the constructor's parameter order.
                return MicSeatInfo(micUid, micStatus, micOnTs, micIndex, ownerLocked, userMicGameInfo, coupleUid, level, superMicType, micSeatDecorateInfo)
            }

            override fun newArray(size: Int): Array<MicSeatInfo?> {
                return arrayOfNulls(size)
            }
        }
        fun createEmpty(): MicSeatInfo {
            // This seat has uid 0, NORMAL status, timestamp 0 and the MIC_OFF index, and every
            // optional field keeps its default.
            return MicSeatInfo(0, MicSeatStatus.NORMAL.status, 0, MicIndex.MIC_OFF.index)
        }
        fun createWithUid(uid: Long): MicSeatInfo {
            return MicSeatInfo(uid, MicSeatStatus.NORMAL.status, 0, MicIndex.MIC_OFF.index)
        }

        fun createOwnerWithUid(uid: Long): MicSeatInfo {
            // This is the only factory that stamps the current time as micOnTs; the others leave
            // it at 0.
            return MicSeatInfo(uid, MicSeatStatus.NORMAL.status, System.currentTimeMillis(), MicIndex.OWNER.index)
        }

        fun createOwnerEmpty(): MicSeatInfo {
            return MicSeatInfo(0, MicSeatStatus.NORMAL.status, 0, MicIndex.OWNER.index)
        }
    }
}
