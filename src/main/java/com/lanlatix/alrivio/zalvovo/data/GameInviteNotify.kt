/*
 * Carries a game invitation decoded from JSON by Gson and passed between Android components in a
 * Parcel. writeToParcel writes the four fields in declaration order, and GameInviteNotifyCreator
 * reads them back in that same order, so both must change together.
 */
package com.lanlatix.alrivio.zalvovo.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson builds this class's adapter from the named factory instead of its default reflective one.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameInviteNotify(
    /** 队伍码 */
    @SerializedName("teamCode") @Must val teamCode: String,
    /** 邀请人 */
    @SerializedName("inviterInfo") @Must val inviterUser: UserInfo,
    @SerializedName("groupId") val groupId: Int,
    /** 游戏配置信息 */
    @SerializedName("gameConfigInfo") @Must val gameConfigInfo: GameConfigInfo,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nested objects write their own fields inline into the same parcel, so the creator must
     * read them back at the same positions.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(teamCode)
        inviterUser.writeToParcel(this, flags)
        writeInt(groupId)
        gameConfigInfo.writeToParcel(this, flags)
    }

    class GameInviteNotifyCreator : Parcelable.Creator<GameInviteNotify> {
        override fun createFromParcel(parcel: Parcel): GameInviteNotify {
            // The not-null assertion throws if the team code comes back null. The UserInfo and
            // GameConfigInfo creators each read their own part of the parcel, in the order it was
            // written.
            return GameInviteNotify(
                parcel.readString()!!,
                UserInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcelableCreator<GameConfigInfo>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<GameInviteNotify?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameInviteNotify> = GameInviteNotifyCreator()
    }
}
