package mic

/**
 * 麦位操作
 */
interface MicSeatActions {

    /**
     * 锁麦
     * @param number 麦位序号
     */
    fun onSeatLocked(number: Long) {}

    /**
     * 解锁麦位
     * @param number 麦位序号
     */
    fun onSeatUnlocked(number: Long) {}

    /**
     * 查看
     * @param uid 用户Uid
     */
    fun onSeatInvited(uid: Long) {}

    /**
     * 踢走当前麦位用户
     * @param uid 用户Uid
     */
    fun onSeatLeft(uid: Long) {}
}
