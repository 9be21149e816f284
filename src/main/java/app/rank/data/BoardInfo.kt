/*
 * Board selector sent in RankListReq and returned in RankListRes; its properties are private, so
 * outside code cannot read them.
 */
package app.rank.data

import com.google.gson.annotations.SerializedName

data class BoardInfo(
    @SerializedName("range")
    private var range: Int = 0,
    @SerializedName("type")
    private var type: Int = 0,
    @SerializedName("time")
    private var time: Int = 0,
    @SerializedName("roomId")
    private var roomId: Long? = null
) {
    companion object
}
