/*
 * Enumerates scene codes for profile updates.
 */
package com.lanlatix.alrivio.module.profile.data

/**
 * 更新用户资料场景
 */
enum class UpdateUserInfoScene(val value: Int) {
    /**
     * Codes start at 1, not 0.
     */
    REGISTER_BIRTHDAY(1),// 注册时设置生日场景
}
