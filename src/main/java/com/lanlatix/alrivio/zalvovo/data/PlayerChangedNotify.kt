/*
 * Carries a player-change notification: a sequence id, the list of player infos, an optional game
 * configuration, and a result code and message, read from JSON by the serialized names and passed
 * through Parcels. writeToParcel and PlayerChangedNotifyCreator must stay in step on field order:
 * seqId, the list count then each entry, a presence flag then the config, code, and message.
 * configInfo and getSelfPlayerInfo are lookups over the parsed data.
 */
package com.lanlatix.alrivio.zalvovo.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class PlayerChangedNotify (
  @Must
  @SerializedName("seqid")
  val seqId: Long,
  @Must
  @SerializedName("gamePlayerInfoList")
  val gamePlayerInfoList: List<GamePlayerInfo>,
  @GsonNullable
  @SerializedName("gameConfigInfo")
  val gameConfigInfo: GameConfigInfo?,
  @SerializedName("code")
  val code: Int = 0,
  @SerializedName("message")
  val message: String = ""
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Without a received config this builds a new placeholder of -1 and 0 values on every access, so
   * callers never handle null.
   */
  val configInfo: GameConfigInfo
    get() = gameConfigInfo ?: GameConfigInfo(-1, -1, -1, -1, 0, -1, 0)

  /**
   * Linear scan that returns the first entry whose playerId matches, or null when none matches or
   * the list is empty.
   */
  fun getSelfPlayerInfo(playerId: Long): GamePlayerInfo? {
    gamePlayerInfoList.forEach { info->
      if (info.playerId == playerId) {
        return info
      }
    }
    return null
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(seqId)
    out.writeInt(gamePlayerInfoList.size)
    gamePlayerInfoList.forEach { item ->
      item.writeToParcel(out, flags)
    }
    // The int flag, 1 or 0, tells createFromParcel whether config data follows.
    if (gameConfigInfo == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      gameConfigInfo.writeToParcel(out, flags)
    }
    out.writeInt(code)
    out.writeString(message)
  }

  class PlayerChangedNotifyCreator : Parcelable.Creator<PlayerChangedNotify> {
    override fun createFromParcel(parcel: Parcel): PlayerChangedNotify {
      val mSeqId = parcel.readLong()

      val playerSize = parcel.readInt()
      val mGamePlayerInfoList = mutableListOf<GamePlayerInfo>()
      repeat(playerSize) {
        mGamePlayerInfoList.add(GamePlayerInfo.CREATOR.createFromParcel(parcel))
      }

      val mGameConfigInfo = if (parcel.readInt() == 0) null else parcelableCreator<GameConfigInfo>().createFromParcel(parcel)

      val mCode = parcel.readInt()
      val mMessage = parcel.readString()
      return PlayerChangedNotify(mSeqId, mGamePlayerInfoList, mGameConfigInfo, mCode, mMessage!!)
    }

    override fun newArray(size: Int): Array<PlayerChangedNotify?> {
      return arrayOfNulls(size)
    }
  }

  companion object{
    @JvmField
    val CREATOR: Parcelable.Creator<PlayerChangedNotify> = PlayerChangedNotifyCreator()
  }

}
