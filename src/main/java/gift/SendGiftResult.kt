/*
 * Holds a gift-send request's recipients, gift, count and scene together with its Result2 outcome,
 * with hand-written equality over all five fields.
 */
package gift

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.module.gift.data.GiftInfo

class SendGiftResult(
    val toUidSet: Set<Long>,  // 收礼人
    val gift: GiftInfo?,      // 礼物
    val count: Int,  // 发送个数
    val fromScene: Int,  // 发送场景
    val res: Result2<Response<Any>> // 请求结果
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendGiftResult) return false
        if (toUidSet != other.toUidSet) return false
        if (gift != other.gift) return false
        if (count != other.count) return false
        if (fromScene != other.fromScene) return false
        if (res != other.res) return false
        return true
    }

    /**
     * Folds the fields in declaration order with a multiplier of 31, and a null gift counts as 0.
     * A count of 3 instead of 2 changes the final hash by 961 (31×31), because two more
     * multiplications follow it.
     */
    override fun hashCode(): Int {
        var result = toUidSet.hashCode()
        result = 31 * result + (gift?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + fromScene
        result = 31 * result + res.hashCode()
        return result
    }

    override fun toString(): String {
        return "SendGiftDialogRes(toUidSet=$toUidSet, gift=$gift, count=$count, fromScene=$fromScene, res=$res)"
    }
}
