/*
 * Response holding a sequence id and the user's gift wall entries, each field bound to its JSON
 * key.
 */
package app.gift

import com.google.gson.annotations.SerializedName

data class GetUserGiftWallRes(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("userGiftWall")
    val userGiftWall: List<UserGiftInfo>,
) {
    override fun toString(): String {
        return "GetUserGiftWallRes(seqId=$seqId, userGiftWall=$userGiftWall)"
    }
}
