/*
 * Lists anchor message kinds with the integer code each carries, and resolves a code back to its
 * constant. The codes are not contiguous: 6, 10, 11, 12, 16, 17 and 21 have no constant, so
 * lookups of those values fail.
 */
package com.lanlatix.alrivio.anchor.data

enum class AnchorMessageType(val type: Int) {
    /**
     * 主播邀请
     */
    ANCHOR_INVITE(0),

    /**
     * 主播费用返还
     */
    ANCHOR_COST_REMOVED(1),

    /**
     * 申请退出公会
     */
    ANCHOR_APPLY_EXIT_AGENCY(2),

    /**
     * 撤销退出公会申请
     */
    ANCHOR_REVOKE_EXIT_AGENCY(3),

    /**
     * 退出公会失败
     */
    ANCHOR_FAILED_EXIT_AGENCY(4),

    /**
     * 主播被举报
     */
    ANCHOR_BE_REPORTED(5),

    /**
     * 超级福袋能量值
     * */
    SUPER_GIFT_ENERGY_BOX(7),

    /**
     * 你已成为我的超级支持者
     * */
    MESSAGE_BECOME_SUPER_SUPPORTER(8),

    /**
     * 主播后台工资发放通知
     * */
    MESSAGE_SALARY_ACK(9),

    /**
     * 升级至可领取奖励限制室
     * */
    LEVEL_UPGRADE_TO_REWARD_CONSTRAINT_PLACE(13),

    /**
     * 主播退出公会
     * */
    ANCHOR_SUCCESS_EXIT_AGENCY(14),

    /**
     * 公会系统：主播退出公会失败（支持通用模板）
     */
    ANCHOR_FAILED_EXIT_AGENCY_V2(15),

    /**
     * SVIP 等级提升奖励
     */
    SVIP_LEVEL_CHANGE_REWARD(18),

    /**
     * SVIP vip状态变更通知
     */
    SVIP_LEVEL_CHANGE_NOTIFY(19),

    /**
     * SVIP 每日奖励
     */
    SVIP_DAILY_REWARD(20),

    /**
     * 大R神秘礼包
     */
    BigRMysteryPackage(22);

    companion object {
        /**
         * Checks constants in declaration order and returns the first whose type equals the code.
         * For example, 13 yields LEVEL_UPGRADE_TO_REWARD_CONSTRAINT_PLACE, while 6 yields null.
         */
        fun findByType(type: Int): AnchorMessageType? {
            for (item in AnchorMessageType.values()) {
                if (item.type == type) {
                    return item
                }
            }
            return null
        }
    }
}
