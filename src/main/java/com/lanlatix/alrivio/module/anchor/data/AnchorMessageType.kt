/*
 * Anchor message types keyed by the integer type a message carries. They cover invites, agency
 * exit steps, reports, salary feedback, supporter notices, SVIP changes and wealth-level changes.
 */
package com.lanlatix.alrivio.module.anchor.data

// 角标消息
enum class AnchorMessageType(val type: Int) {
    ANCHOR_INVITE(0), // 主播邀约消息
    ANCHOR_COST_REMOVED(1), // 主播通告被扣费消息
    ANCHOR_APPLY_EXIT_AGENCY(2), // 主播发起解约申请消息
    ANCHOR_REVOKE_EXIT_AGENCY(3), // 主播撤销解约申请消息
    ANCHOR_FAILED_EXIT_AGENCY(4), // 主播解约申请被拒绝消息
    ANCHOR_BE_REPORTED(5), // 处理被举报消息（目标是主播本人或者频道）
    SUPER_GIFT_ENERGY_BOX(7), // 超级礼物能量盒子
    MESSAGE_BECOME_SUPER_SUPPORTER(8), // 大R成为超级支持者
    MESSAGE_SALARY_ACK(9), // 主播工资结算反馈
    LEVEL_UPGRADE_TO_REWARD_CONSTRAINT_PLACE(13), // SVIP用户升级到顶级档位
    ANCHOR_SUCCESS_EXIT_AGENCY(14), // 主播经纪人解约成功消息
    ANCHOR_FAILED_EXIT_AGENCY_V2(15), // 主播经纪人解约失败消息
    SVIP_LEVEL_CHANGE_REWARD(18), // SVIP等级变更提示
    SVIP_LEVEL_CHANGE_NOTIFY(19), // SVIP等级变更通知
    SVIP_DAILY_REWARD(20), // SVIP每日奖励提示
    BigRMysteryPackage(22), // 大R神秘礼物包
    SUPPORTER_WHATSAPP_NOTIFY(23), // 超级支持者WhatsApp联系方式通知
    WEALTHY_LEVEL_CHANGE_NOTIFY(24), // 富贵等级变更提示
    ;
    companion object {
        /**
         * Codes are sparse, so any value not listed, such as 6 or 10, yields null, and callers
         * must handle that null. The scan is linear over all entries.
         */
        fun fromType(type: Int): AnchorMessageType? {
            for (item in values()) {
                if (item.type == type) {
                    return item
                }
            }
            return null
        }
    }
}
