/*
 * Mutable holder for one room's flow state: room id, online info, owner flag, join token, and the
 * caller source and reason behind the change.
 */
package room.model

class FlowStateInfo(var roomId: Long = 0) {
    var onlineInfo: OnlineInfo? = null

    /** leaveUI=true时表示可以离开房间ui了 */
    var leaveUI: Boolean = false

    /**是否房主*/
    var isRoomOwner: Boolean = false

    /** 加入房间token */
    var token: String? = null

    /** 触发调用来源 */
    var from: String = ""

    /** 触发调用原因 */
    var reason: String = ""

    override fun toString(): String {
        // Prints all seven properties, with from and reason in quotes.
        return "FlowStateInfo(roomId=$roomId, from='$from', reason='$reason', onlineInfo=$onlineInfo, leaveUI=$leaveUI, isRoomOwner=$isRoomOwner, token=$token)"
    }
}
