package com.lanlatix.alrivio.module.setting.data

/** 反馈问题类型 (反馈类型：0应用相关 1充值相关 2建议反馈 3封号申诉) */
enum class FeedBackIssueType(val value: Int) {
    /** 应用相关反馈 */
    APP_ERROR(0),
    /** 充值反馈 */
    RECHARGE(1),
    /** 建议反馈 */
    SUGGESTION(2),
    /** 账号申述 */
    ACCOUNT_APPEAL(3)
}
