package giftsend

import app.gift.SendGiftParam
import com.lanlatix.alrivio.module.profile.ProfileModule

/**
 * 单次打赏连击会话
 *
 * 用于维护本次赠送过程中的关键数据：
 * - sendGiftParam：发送礼物的模板参数
 * - count：连击次数（combo）
 * - requestId：同一连击批次的标识
 */
class GiftSendSession {
    /**
     * 当前打赏的模板参数
     */
    var sendGiftParam: SendGiftParam? = null

    /**
     * 当前连击计数，从 1 开始
     */
    var count: Int = 1

    /**
     * 当前批次的请求ID
     */
    var requestId: String = ""

    /**
     * 开始一次新的打赏会话
     * 优先使用参数中的 comboFlag 作为requestId，否则生成一个新的requestId
     *
     * @param sendGiftParam 包含打赏详细信息的对象
     * @return 本次会话的requestId字符串
     */
    fun start(sendGiftParam: SendGiftParam): String {
        // Clears the previous session first, so no state from an earlier combo leaks into this
        // one.
        reset()
        this.sendGiftParam = sendGiftParam
        // The count is taken from the param, so a combo can resume mid-sequence instead of always
        // starting at 1.
        count = sendGiftParam.combo
        // Reusing an existing comboFlag keeps follow-up sends in the same batch; only a missing
        // flag creates a new id.
        val requestId = sendGiftParam.comboFlag ?: generateRequestId()
        this.requestId = requestId
        return requestId
    }

    /**
     * 将当前连击计数和requestId写入模板参数并返回
     */
    fun prepareParam(): SendGiftParam? {
        // Writes into the shared param object itself, so the caller sees the updated combo and
        // comboFlag.
        sendGiftParam?.combo = count
        sendGiftParam?.comboFlag = requestId
        return sendGiftParam
    }

    /**
     * 递增数字计数器
     * @return 返回递增后的新数字
     */
    fun nextCount(): Int {
        // Pre-increment: with count 3 this returns 4 and leaves count at 4.
        return ++count
    }

    /**
     * 判断当前是否有请求ID
     * @return 如果requestId非空返回true，否则返回false
     */
    fun hasRequestId(): Boolean {
        // Before start() or after reset(), requestId is empty, so this returns false.
        return requestId.isNotEmpty()
    }

    /**
     * 清空当前会话绑定的数据
     * - sendGiftParam = null
     * - requestId 置空
     * - count 重置为 1
     */
    fun reset() {
        sendGiftParam = null
        requestId = ""
        count = 1
    }

    companion object {
        /**
         * 生成唯一的requestId。
         * 算法：当前登录用户ID + "_" + 时间戳（毫秒）。
         * @return 生成的requestId字符串。
         */
        fun generateRequestId(): String {
            // Two calls by the same user within one millisecond produce the same id, for example
            // "42_1700000000000".
            return "${ProfileModule.getLoginUid()}_${System.currentTimeMillis()}"
        }
    }
}
