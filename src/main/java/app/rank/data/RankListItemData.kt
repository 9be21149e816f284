/*
 * One user's row in a rank list, decoded through ExtReflectiveTypeAdapterFactory, with uid and
 * rankScore as the only constructor values without defaults.
 */
package app.rank.data

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RankListItemData(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("rankScore")
    val rankScore: Int,
    @SerializedName("countryFlag")
    var countryFlag: String? = null,
    @GsonNullable @SerializedName("userInfo")
    var userInfo: UserInfo? = null,
    @SerializedName("rank")
    var rank: Int = 0,
    @SerializedName("roomId")
    var roomId: Long = 0,
    @SerializedName("userInRoom")
    val userInRoom: Long = 0,
) : RankListItem() {
    /**
     * Any nonzero userInRoom, for example 5, counts as in a room; 0 means not.
     */
    val isUserInRoom get() = userInRoom != 0L

    override fun isSameItem(other: RankListItem): Boolean {
        // The cast throws ClassCastException for any other RankListItem subtype, so callers must
        // only pass RankListItemData here.
        other as RankListItemData
        // userInfo and userInRoom are not compared, so rows that differ only in those count as the
        // same item.
        return this.uid == other.uid
                && this.rank == other.rank
                && this.rankScore == other.rankScore
                && this.countryFlag == other.countryFlag
                && this.roomId == other.roomId
    }
}
