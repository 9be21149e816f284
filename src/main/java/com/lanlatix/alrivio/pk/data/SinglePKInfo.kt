/*
 * Holds one PK between a creator and an optional acceptor. It is read from JSON through Gson
 * annotations and passed between Android components as a Parcelable. The derived properties
 * compare stored uids with ProfileManager.getMyUid(), so what they return depends on which user is
 * logged in when they are read. writeToParcel and ParcelCreator.createFromParcel must keep the
 * same field order and the same 0/1 presence markers, or every later field is misread.
 * nextGaldeToInfo nests another SinglePKInfo, which is written and read recursively.
 */
package com.lanlatix.alrivio.pk.data

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager

import pkuser.PKUserInfo

import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SinglePKInfo(
    @SerializedName("pkId") // PK的id
    val pkId: String,
    @SerializedName("pkCreator") // PK创建者
    val pkCreator: UserInfo,
    @SerializedName("creatorPKValue") // pk创建者PK值
    val creatorPKValue: Long,
    @SerializedName("creatorInRoom")
    val creatorInRoom: Long, // pk创建者所在房间
    @SerializedName("creatorTopContributes")
    val creatorTopContributes: List<UserPKContributeInfo>? = null,
    @SerializedName("pkAcceptor") // PK接受者
    val pkAcceptor: UserInfo? = null,
    @SerializedName("acceptorPKValue")
    val acceptorPKValue: Long, // pk接受者PK值
    @SerializedName("acceptorInRoom")
    val acceptorInRoom: Long, // pk接受者所在房间
    @SerializedName("acceptorTopContributes")
    val acceptorTopContributes: List<UserPKContributeInfo>? = null,
    @SerializedName("pkStartTime")
    val pkStartTime: Long, // 开始pk时间
    @SerializedName("pkEndTime")
    val pkEndTime: Long, // 结束pk时间
    @SerializedName("pkDuration")
    val pkDuration: Long,
    @SerializedName("serverTs")
    val serverTs: Long,
    @SerializedName("pkWinner")
    val pkWinner: Long? = null,
    @SerializedName("pkCreatorLevel")
    val creatorPkLevel: Int,
    @SerializedName("pkAcceptorLevel")
    val acceptorPkLevel: Int,
    @SerializedName("pkStatus")
    val pkStatus: Int,
    @SerializedName("nextGaldeToInfo")
    val nextGaldeToInfo: SinglePKInfo? = null,
    var startMatchingTime: Long = 0, // 开始匹配的时间
) : Parcelable {

    /**
     * While matching, this is a deadline that moves with each read: now plus 600000 ms. Otherwise
     * pkDuration is taken as seconds. For example, start 1_000_000 with duration 300 gives
     * 1_300_000. pkEndTime is not consulted.
     */
    val endTime: Long
        get() = if (pkStatus == SinglePKStatus.Matching.status) {
            // 10分钟
            PKServiceManager.nowMillis() + 10 * 60 * 1000L
        } else {
            pkStartTime + pkDuration * 1000
        }

    /**
     * A match on either side counts, so the creator's room and the acceptor's room both identify
     * this PK.
     */
    fun isInRoom(roomId: Long): Boolean = creatorInRoom == roomId || acceptorInRoom == roomId

    /**
     * If there is no acceptor, only the creator's uid can match.
     */
    val joinedPK: Boolean get() = pkCreator.uid == ProfileManager.getMyUid() || pkAcceptor?.uid == ProfileManager.getMyUid()

    /**
     * A null pkWinner is a draw for every viewer, including users who did not take part, because
     * it is checked before joinedPK.
     */
    val mySinglePKResult: MySinglePKResult get() {
        // 平局
        if (pkWinner == null) return MySinglePKResult.Draw

        // If the winner is some other uid, the result is Lose for the other participant and
        // UnJoined for everyone else.
        val myUid = ProfileManager.getMyUid()
        // 胜利
        if (pkWinner == myUid) return MySinglePKResult.Win
        // 失败
        return if (joinedPK) MySinglePKResult.Lose else MySinglePKResult.UnJoined
    }

    // 获取左边User，如果自己是PKAcceptor左边就是PKAcceptor
    val leftPKUserInfo: PKUserInfo get() {
        // The acceptor appears on the left only when the current user is the acceptor. Every other
        // viewer, including non-participants, sees the creator on the left.
        return if (pkAcceptor?.uid == ProfileManager.getMyUid()) {
            PKUserInfo(pkAcceptor, acceptorTopContributes, acceptorPKValue, acceptorPkLevel)
        } else {
            PKUserInfo(pkCreator, creatorTopContributes, creatorPKValue, creatorPkLevel)
        }
    }

    // 获取右边User，如果自己是PKAcceptor右边就是PKCreator
    val rightPKUserInfo: PKUserInfo get() {
        // This mirrors leftPKUserInfo, so the two sides are always different users. When there is
        // no acceptor, the right side gets a null pkAcceptor.
        return if (pkAcceptor?.uid == ProfileManager.getMyUid()) {
            PKUserInfo(pkCreator, creatorTopContributes, creatorPKValue, creatorPkLevel)
        } else {
            PKUserInfo(pkAcceptor, acceptorTopContributes, acceptorPKValue, acceptorPkLevel)
        }
    }

    /**
     * Any case where the creator's uid differs from pkWinner falls to the acceptor. That includes
     * a draw, where pkWinner is null.
     */
    val winnerPKUserInfo: PKUserInfo
        get() = if (pkCreator.uid == pkWinner) {
            PKUserInfo(pkCreator, creatorTopContributes, creatorPKValue, creatorPkLevel)
        } else {
            PKUserInfo(pkAcceptor, acceptorTopContributes, acceptorPKValue, acceptorPkLevel)
        }

    /**
     * This is the exact complement of winnerPKUserInfo. On a draw it yields the creator, and
     * winnerPKUserInfo yields the acceptor.
     */
    val loserPKUserInfo: PKUserInfo
        get() = if (pkCreator.uid != pkWinner) {
            PKUserInfo(pkCreator, creatorTopContributes, creatorPKValue, creatorPkLevel)
        } else {
            PKUserInfo(pkAcceptor, acceptorTopContributes, acceptorPKValue, acceptorPkLevel)
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(pkId)
            writeParcelable(pkCreator, flags)
            writeLong(creatorPKValue)
            writeLong(creatorInRoom)
            // null 列表用标记位区分
            if (creatorTopContributes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size comes before the elements so the reader knows how many to read. Each
                // element is written bare, with no class name, so the reader must use
                // UserPKContributeInfo's creator directly.
                writeInt(creatorTopContributes.size)
                for (info in creatorTopContributes) {
                    info.writeToParcel(this, flags)
                }
            }
            // writeParcelable records the class and also handles a null acceptor, so no separate
            // marker is written here, unlike the lists.
            writeParcelable(pkAcceptor, flags)
            writeLong(acceptorPKValue)
            writeLong(acceptorInRoom)
            if (acceptorTopContributes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(acceptorTopContributes.size)
                for (info in acceptorTopContributes) {
                    info.writeToParcel(this, flags)
                }
            }
            writeLong(pkStartTime)
            writeLong(pkEndTime)
            writeLong(pkDuration)
            writeLong(serverTs)
            // A marker is written first so the reader knows whether a long follows. Without it, a
            // null winner could not be told apart from a value.
            if (pkWinner == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(pkWinner)
            }
            writeInt(creatorPkLevel)
            writeInt(acceptorPkLevel)
            writeInt(pkStatus)
            if (nextGaldeToInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The recursion stops at the first nested info whose nextGaldeToInfo is null.
                nextGaldeToInfo.writeToParcel(this, flags)
            }
            // This is written last, so any new field must be added in the same position in both
            // the writer and the reader.
            writeLong(startMatchingTime)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    class ParcelCreator : Parcelable.Creator<SinglePKInfo> {
        override fun createFromParcel(parcel: Parcel): SinglePKInfo {
            return SinglePKInfo(
                pkId = parcel.readString()!!,
                pkCreator = parcel.readParcelable(SinglePKInfo::class.java.classLoader)!!,
                creatorPKValue = parcel.readLong(),
                creatorInRoom = parcel.readLong(),
                creatorTopContributes = with(parcel) {
                    // Marker 0 restores null, while marker 1 with size 0 restores an empty list.
                    // This keeps null and empty apart across the round trip.
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<UserPKContributeInfo>(size)
                        repeat (size) {
                            list.add(parcelableCreator<UserPKContributeInfo>().createFromParcel(this))
                        }
                        list
                    }
                },
                pkAcceptor = parcel.readParcelable(SinglePKInfo::class.java.classLoader),
                acceptorPKValue = parcel.readLong(),
                acceptorInRoom = parcel.readLong(),
                acceptorTopContributes = with(parcel) {
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<UserPKContributeInfo>(size)
                        repeat (size) {
                            list.add(parcelableCreator<UserPKContributeInfo>().createFromParcel(this))
                        }
                        list
                    }
                },
                pkStartTime = parcel.readLong(),
                pkEndTime = parcel.readLong(),
                pkDuration = parcel.readLong(),
                serverTs = parcel.readLong(),
                pkWinner = parcel.run { if (readInt() == 0) null else readLong() },
                creatorPkLevel = parcel.readInt(),
                acceptorPkLevel = parcel.readInt(),
                pkStatus = parcel.readInt(),
                nextGaldeToInfo = if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel),
                startMatchingTime = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<SinglePKInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SinglePKInfo> = ParcelCreator()
    }
}
