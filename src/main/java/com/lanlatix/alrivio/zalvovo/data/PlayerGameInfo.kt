/*
 * Holds one game snapshot: its config, player list, creator uid, team code with its expiry time,
 * channel, game id, meta string and mic seat. Gson fills it from the JSON keys named in the
 * SerializedName annotations. It is also a Parcelable with a hand-written format. writeToParcel
 * and PlayerGameInfoCreator.createFromParcel must keep the same field order, because the parcel
 * stores values without names. getPlayerChangedNotify turns the snapshot into a
 * PlayerChangedNotify.
 */
package com.lanlatix.alrivio.zalvovo.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.util.ArrayList

/**
 * Gson builds this type through the named factory instead of its default reflective adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PlayerGameInfo(
    /**
     * seqId
     */
    val seqId: Long,

    /**
     * 游戏主题配置
     */
    @Must
    @SerializedName("gameConfigInfo")
    val configInfo: GameConfigInfo,

    /**
     * 游戏房间相关信息
     */
    @Must
    @SerializedName("gamePlayerInfoList")
    val players: List<GamePlayerInfo>,

    /**
     * 开房uid
     */
    @SerializedName("teamCreatorId")
    val creatorUid:Long,

    /**
     * 口令战车方code
     */
    @SerializedName("teamCode")
    val teamCode:String,

    /**
     * 口令战车方code失效时间
     */
    @SerializedName("gameExpireTime")
    val codeExpireTime:Long,

    @Must
    @SerializedName("channel")
    val channel:Long,

    /**
     * 游戏id
     */
    @SerializedName("gameId")
    val gameId:String,

    /**
     * 游戏元信息
     */
    @SerializedName("gameMeta")
    val gameMeta:String,

    @SerializedName("micSeat")
    val micSeat:Int = 0

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(seqId)
        // Written inline, without a class name, so the reader must call GameConfigInfo's creator
        // directly at the same position.
        configInfo.writeToParcel(out, flags)
        // The player count goes first so the reader knows how many entries follow; an empty list
        // writes just 0.
        out.writeInt(players.size)
        players.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeLong(creatorUid)
        out.writeString(teamCode)
        out.writeLong(codeExpireTime)
        out.writeLong(channel)
        out.writeString(gameId)
        out.writeString(gameMeta)
        out.writeInt(micSeat)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerGameInfo> = PlayerGameInfoCreator()
    }

    class PlayerGameInfoCreator : Parcelable.Creator<PlayerGameInfo>{
        override fun createFromParcel(parcel: Parcel): PlayerGameInfo  {
            val seqId = parcel.readLong()
            val configInfo = parcelableCreator<GameConfigInfo>().createFromParcel(parcel)
            val playerSize = parcel.readInt()
            val players = ArrayList<GamePlayerInfo>(playerSize)
            for (i in 0 until playerSize){
                players.add(GamePlayerInfo.CREATOR.createFromParcel(parcel))
            }
            val creatorUid = parcel.readLong()
            // Throws NullPointerException if a null string was written; parcels from writeToParcel
            // never hold one, since these fields are non-null.
            val teamCode = parcel.readString()!!
            val codeExpireTime = parcel.readLong()
            val channel = parcel.readLong()
            val gameId = parcel.readString()!!
            val gameMeta = parcel.readString()!!
            val micSeat = parcel.readInt()
            return PlayerGameInfo(
                seqId,
                configInfo,
                players,
                creatorUid,
                teamCode,
                codeExpireTime,
                channel,
                gameId,
                gameMeta,
                micSeat
            )
        }

        override fun newArray(size: Int): Array<PlayerGameInfo?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * 将PlayerGameInfo转换为PlayerChangedNotify
     */
    fun getPlayerChangedNotify(): PlayerChangedNotify {
        // A seqId of 0 or less is replaced by the current time in milliseconds, so 0 becomes the
        // call time while 42 stays 42; only players and config are carried over.
        return PlayerChangedNotify(
            seqId = if (seqId <= 0L) System.currentTimeMillis() else seqId,
            gamePlayerInfoList = players,
            gameConfigInfo = configInfo
        )
    }
}
