package com.lanlatix.alrivio.module.superadmin.data

/**
 * 处罚操作
 */
enum class PunishmentOperationType(val type: Int) {
    /**
     * The type values are fixed integer codes, so changing one changes what an existing code
     * means; entries run from 1 to 11 with no gaps.
     */
    REPLACE_ROOM_IMG(1), // 更换房间头像
    REPLACE_ROOM_NAME(2), // 更换房间名
    REPLACE_USER_IMG(3), // 更换用户头像
    REPLACE_USERNAME(4), // 更换用户名
    REPLACE_USER_PROFILE(5), // 更换用户简介
    BLOCK_USER_HOUR(6), // 封禁账户一小时
    BLOCK_USER_24_HOUR(7), // 封禁账户24小时
    BLOCK_USER_FOREVER(8), // 封禁账户永久
    BLOCK_FUNCTION_24_HOUR(9), // 限制功能24小时
    BLOCK_DEVICE(10), // 封设备
    BLOCK_ROOM(11) // 房间封禁
}
