/*
 * Holds one single-room PK match between a creator and an optional acceptor, read from JSON by
 * Gson and packed into a Parcel by hand. Helper methods compare the creator, acceptor and winner
 * uids with ProfileModule.loginUid to decide which side is drawn on the left or right, which side
 * won, and what the match means for the logged-in user. writeToParcel and CREATOR.createFromParcel
 * must keep exactly the same field order and the same 0/1 presence flags. The nextGaldeToInfo
 * field nests another SinglePKInfo, so both methods recurse.
 */
package com.lanlatix.alrivio.module.pk.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import pkuser.SingleRoomPkUserInfo
import kotlinx.parcelize.parcelableCreator

/**
 * The SerializedName keys are the JSON names and may differ from the property names, for example
 * pkCreatorLevel fills creatorPkLevel and pkAcceptorLevel fills acceptorPkLevel.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SinglePKInfo(
    @SerializedName("pkId")
    val pkId: String,
    @SerializedName("pkCreator")
    val pkCreator: UserInfo,
    @SerializedName("creatorPKValue")
    val creatorPKValue: Long,
    @SerializedName("creatorInRoom")
    val creatorInRoom: Long,
    @SerializedName("creatorTopContributes")
    val creatorTopContributes: List<UserPKContributeInfo>? = null,
    @SerializedName("pkAcceptor")
    val pkAcceptor: UserInfo? = null,
    @SerializedName("acceptorPKValue")
    val acceptorPKValue: Long,
    @SerializedName("acceptorInRoom")
    val acceptorInRoom: Long,
    @SerializedName("acceptorTopContributes")
    val acceptorTopContributes: List<UserPKContributeInfo>? = null,
    @SerializedName("pkStartTime")
    val pkStartTime: Long,
    @SerializedName("pkEndTime")
    val pkEndTime: Long,
    @SerializedName("pkDuration")
    val pkDuration: Long,// in seconds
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
) : Parcelable {

    /**
     * Declared outside the constructor, so it is not part of the data class equals, hashCode or
     * copy, and it is not written to the parcel; after a parcel round trip it reads 0.
     */
    var startMatchingTime: Long = 0L

    /**
     * While the status is Matching, the end is the PK countdown plus 600000 ms (ten minutes);
     * otherwise pkDuration is turned from seconds into milliseconds, so a start of 1000000 with a
     * duration of 300 gives 1300000. pkEndTime is not used here.
     */
    fun getEndTime(): Long = if (pkStatus == SinglePKStatus.Matching.status) {
        PKModule.getPkCountdown() + 10 * 60 * 1000L
    } else {
        pkStartTime + pkDuration * 1000
    }

    /**
     * True when the logged-in uid matches either side; with no acceptor only the creator can
     * match.
     */
    fun getJoinedPK(): Boolean = pkCreator.uid == ProfileModule.loginUid || pkAcceptor?.uid == ProfileModule.loginUid

    /**
     * The logged-in user is shown on the left only when they are the acceptor; in every other
     * case, spectators included, the creator is on the left.
     */
    fun getLeftPKUserInfo(): SingleRoomPkUserInfo {
        return if (pkAcceptor?.uid == ProfileModule.loginUid) {
            SingleRoomPkUserInfo(pkAcceptor, acceptorTopContributes, acceptorPKValue, acceptorPkLevel)
        } else {
            SingleRoomPkUserInfo(pkCreator, creatorTopContributes, creatorPKValue, creatorPkLevel)
        }
    }

    /**
     * Mirror of getLeftPKUserInfo; when there is no acceptor, the right side is built with a null
     * user.
     */
    fun getRightPKUserInfo(): SingleRoomPkUserInfo {
        return if (pkAcceptor?.uid == ProfileModule.loginUid) {
            SingleRoomPkUserInfo(pkCreator, creatorTopContributes, creatorPKValue, creatorPkLevel)
        } else {
            SingleRoomPkUserInfo(pkAcceptor, acceptorTopContributes, acceptorPKValue, acceptorPkLevel)
        }
    }

    /**
     * Checked in order: no winner means Draw, a winner equal to the login uid means Win, and
     * otherwise Lose for a participant or UnJoined for a spectator; for example, winner 7 and
     * creator 9 viewed by 9 gives Lose.
     */
    fun getMySinglePKResult(): MySinglePKResult {
        return if (pkWinner == null) {
            MySinglePKResult.Draw
        } else {
            val loginUid = ProfileModule.loginUid
            if (pkWinner == loginUid) {
                MySinglePKResult.Win
            } else {
                if (getJoinedPK()) {
                    MySinglePKResult.Lose
                } else {
                    MySinglePKResult.UnJoined
                }
            }
        }
    }

    /**
     * 优胜方
     */
    fun getWinnerPKUserInfo(): SingleRoomPkUserInfo {
        // Any winner value other than the creator uid, null included, selects the acceptor, so in
        // a draw the acceptor counts as winner.
        return if (pkCreator.uid == pkWinner) {
            SingleRoomPkUserInfo(pkCreator, creatorTopContributes, creatorPKValue, creatorPkLevel)
        } else {
            SingleRoomPkUserInfo(pkAcceptor, acceptorTopContributes, acceptorPKValue, acceptorPkLevel)
        }
    }

    /**
     * 劣方
     */
    fun getLoserPKUserInfo(): SingleRoomPkUserInfo {
        // Uses the same test as getWinnerPKUserInfo, so in a draw the creator is returned as the
        // loser.
        return if (pkCreator.uid == pkWinner) {
            SingleRoomPkUserInfo(pkAcceptor, acceptorTopContributes, acceptorPKValue, acceptorPkLevel)
        } else {
            SingleRoomPkUserInfo(pkCreator, creatorTopContributes, creatorPKValue, creatorPkLevel)
        }
    }

    /**
     * 房间是否正在进行本场PK
     */
    fun isInRoom(roomId: Long): Boolean = creatorInRoom == roomId || acceptorInRoom == roomId

    override fun describeContents(): Int = 0

    /**
     * Each nullable value is preceded by an int flag, 0 for absent and 1 for present, and each
     * list also writes its size before its elements; createFromParcel reads these back
     * positionally, so any reorder here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pkId)
        // The creator is non-null, so it is written with no presence flag.
        pkCreator.writeToParcel(parcel, flags)
        parcel.writeLong(creatorPKValue)
        parcel.writeLong(creatorInRoom)
        if (creatorTopContributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size tells the reader how many elements follow and lets it presize the list.
            parcel.writeInt(creatorTopContributes.size)
            for (info in creatorTopContributes) {
                info.writeToParcel(parcel, flags)
            }
        }
        if (pkAcceptor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pkAcceptor.writeToParcel(parcel, flags)
        }
        parcel.writeLong(acceptorPKValue)
        parcel.writeLong(acceptorInRoom)
        if (acceptorTopContributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(acceptorTopContributes.size)
            for (info in acceptorTopContributes) {
                info.writeToParcel(parcel, flags)
            }
        }
        parcel.writeLong(pkStartTime)
        parcel.writeLong(pkEndTime)
        parcel.writeLong(pkDuration)
        parcel.writeLong(serverTs)
        if (pkWinner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(pkWinner)
        }
        parcel.writeInt(creatorPkLevel)
        parcel.writeInt(acceptorPkLevel)
        parcel.writeInt(pkStatus)
        if (nextGaldeToInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The next PK is written inline by recursion, so a chain of nextGaldeToInfo values is
            // flattened into one parcel and rebuilt by the recursive createFromParcel.
            nextGaldeToInfo.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SinglePKInfo> {
        override fun createFromParcel(parcel: Parcel): SinglePKInfo {
            // Arguments are read in constructor order, which matches the write order. The non-null
            // assertion holds because pkId, being non-null, is always written as a string.
            return SinglePKInfo(
                parcel.readString()!!,
                UserInfo.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<UserPKContributeInfo>(size)
                    for (i in 0 until size) {
                        // Elements are rebuilt with the Parcelize creator for
                        // UserPKContributeInfo, reading what each element's writeToParcel wrote.
                        list.add(parcelableCreator<UserPKContributeInfo>().createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<UserPKContributeInfo>(size)
                    for (i in 0 until size) {
                        list.add(parcelableCreator<UserPKContributeInfo>().createFromParcel(parcel))
                    }
                    list
                },
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SinglePKInfo?> {
            return arrayOfNulls(size)
        }
    }
}
