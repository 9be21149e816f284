/*
 * Feedback categories, each carrying an integer code from 0 to 3.
 */
package com.lanlatix.alrivio.setting.data

enum class FeedBackIssueType(val value: Int) {
    APP_ERROR(0),
    RECHARGE(1),
    SUGGESTION(2),
    ACCOUNT_APPEAL(3)
}
