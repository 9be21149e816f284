package com.lanlatix.alrivio.account.login.data

/**
 * value is fixed per constant, so reordering the constants keeps each value.
 */
enum class GetVerifyCodeReason(val value: Int) {
    REGISTER(0), // 注册
    RESET_PASSWORD(1), // 重置密码
    BIND_PHONE(2),   // 绑定手机号
    CHANGE_BIND_PHONE(3)  // 换绑手机号
}
