/*
 * Holds one mic-seat user's game state, which Gson reads from the JSON keys named in
 * @SerializedName and which Android components pass to each other as a Parcelable. Only the five
 * constructor values are copied by clone, compared by areSame and the generated equals, and
 * carried through the parcel. gameExtraInfo and rank are set separately, and clone or unparcelling
 * leaves them null.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserMicGameInfo(
    @SerializedName("gameMicMode")
    val gameMicMode: Int? = null,
    @SerializedName("gameId")
    val gameId: String? = null,
    @SerializedName("gameUid")
    val gameUid: Long? = null,
    @SerializedName("userGameStatus")
    val userGameStatus: Int? = null,
    @SerializedName("micGameInfo")
    val micGameInfoStr: String? = null,
) : Parcelable {

    /**
     * Declared in the body, so it is outside the generated equals, hashCode, copy and toString and
     * is not written to the parcel.
     */
    var gameExtraInfo: UserMicGameInfoExtra? = null
    var rank: Long? = null

    /**
     * Compares the same five constructor values as the generated equals and ignores gameExtraInfo
     * and rank.
     */
    fun areSame(other: UserMicGameInfo) : Boolean {
        return this.gameMicMode == other.gameMicMode && this.gameId == other.gameId && this.gameUid == other.gameUid
                && this.userGameStatus == other.userGameStatus && this.micGameInfoStr == other.micGameInfoStr
    }

    /**
     * Copies the constructor values only, so the result's gameExtraInfo and rank are null.
     */
    fun clone() : UserMicGameInfo {
        return UserMicGameInfo(this.gameMicMode, this.gameId, this.gameUid, this.userGameStatus, this.micGameInfoStr)
    }

    /**
     * Gives true only for status 1 (USER_MIC_GAME_PREPARED); null or any other number gives false.
     */
    fun isPrepared() = userGameStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED.status

    /**
     * Returns 0 both when no extra info is attached and when its health is null.
     */
    fun getHealth() = gameExtraInfo?.health ?: 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable number is written as a flag int followed by its value, for example gameMicMode
     * 2 writes 1, 2 and null writes only 0. Strings go through writeString, which stores null
     * itself. The order must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (gameMicMode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(gameMicMode)
            }
            writeString(gameId)
            if (gameUid == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(gameUid)
            }
            if (userGameStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(userGameStatus)
            }
            writeString(micGameInfoStr)
        }
    }

    internal class UserMicGameInfoCreator : Parcelable.Creator<UserMicGameInfo> {

        /**
         * Kotlin evaluates arguments left to right, so each flag is read before its value,
         * mirroring writeToParcel. Any nonzero flag makes it read a value.
         */
        override fun createFromParcel(source: Parcel): UserMicGameInfo {
            return source.run {
                UserMicGameInfo(
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                )
            }
        }

        override fun newArray(size: Int): Array<UserMicGameInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserMicGameInfo> = UserMicGameInfoCreator()
    }
}
