/*
 * PK end notification parsed from JSON by Gson and passed between Android components as a
 * Parcelable. Fields are written to the parcel in declaration order and CREATOR reads them back in
 * exactly that order, so adding or reordering a field means changing both methods together. The
 * nullable winner list is the only field framed by an extra presence flag.
 */
package com.lanlatix.alrivio.pk.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * PK结束通知
 * @property gameId String 游戏内pk id
 * @property owner Long 房主
 * @property ownerTeam Int 房主队伍
 * @property roomId Long 房间id
 * @property status Int pk状态
 * @property startTime Long 开始时间
 * @property endTime Long 本场pk结束时间
 * @property blueScore Int 蓝方pk分数
 * @property redScore Int 红方pk分数
 * @property mvp Long 本场表现最佳用户
 * @property winningTeam List<Long> 赢方
 * @property pkResult Int pk结果
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GaldeToResultNotify(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("owner")
    val owner: Long,
    @SerializedName("ownerTeam")
    val ownerTeam: Int,
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("blueScore")
    val blueScore: Int,
    @SerializedName("redScore")
    val redScore: Int,
    @SerializedName("mvp")
    val mvp: Long,
    @SerializedName("winningTeamUids")
    @GsonNullable
    val winningTeam: List<Long>?,
    @SerializedName("pkResult")
    val pkResult: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gameId)
        dest.writeLong(owner)
        dest.writeInt(ownerTeam)
        dest.writeLong(roomId)
        dest.writeInt(status)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeInt(blueScore)
        dest.writeInt(redScore)
        dest.writeLong(mvp)
        // A leading 0 or 1 marks whether the list is present, so null survives the round trip
        // apart from an empty list; for example [5, 9] is written as 1, 2, 5, 9.
        if (winningTeam == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            winningTeam.size.let { dest.writeInt(it) }
            winningTeam.forEach { dest.writeLong(it) }
        }
        dest.writeInt(pkResult)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GaldeToResultNotify> = object : Parcelable.Creator<GaldeToResultNotify> {
            override fun createFromParcel(source: Parcel): GaldeToResultNotify {
                // gameId is declared non-null, and the !! throws if the parcel holds a null string
                // here.
                val gameId = source.readString()!!
                val owner = source.readLong()
                val ownerTeam = source.readInt()
                val roomId = source.readLong()
                val status = source.readInt()
                val startTime = source.readLong()
                val endTime = source.readLong()
                val blueScore = source.readInt()
                val redScore = source.readInt()
                val mvp = source.readLong()
                // Mirrors the flag written in writeToParcel: 0 gives null, and any other value is
                // followed by a count and that many longs.
                val winningTeam = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    // Capacity is preset to the read size, and each long is appended in write
                    // order.
                    ArrayList<Long>(size).also { list ->
                        repeat(size) {
                            list.add(source.readLong())
                        }
                    }
                }
                // Read after the list, matching its position in writeToParcel.
                val pkResult = source.readInt()
                return GaldeToResultNotify(gameId, owner, ownerTeam, roomId, status, startTime, endTime, blueScore, redScore, mvp, winningTeam, pkResult)
            }

            override fun newArray(size: Int): Array<GaldeToResultNotify?> {
                return arrayOfNulls(size)
            }
        }
    }
}
