package com.lanlatix.alrivio.superadmin.data

/**
 * 处罚类型
 */
enum class PunishmentOperationType(val type: Int) {
    /**
     * Each type value is a fixed integer code; reordering entries is harmless, but changing a
     * number changes which operation it denotes.
     */
    REPLACE_ROOM_IMG(1), // 置房间图片
    REPLACE_ROOM_NAME(2), // 置房间名称
    REPLACE_USER_IMG(3), // 置用户图片
    REPLACE_USERNAME(4), // 置用户名称
    REPLACE_USER_PROFILE(5), // 置用户个性签名
    BLOCK_USER_HOUR(6), // 封禁1小时
    BLOCK_USER_24_HOUR(7), // 封禁24小时
    BLOCK_USER_FOREVER(8), // 永久封禁
    BLOCK_FUNCTION_24_HOUR(9), // 禁用功能24小时
    BLOCK_DEVICE(10), // 封禁设备
    BLOCK_ROOM(11) // 封禁房间
}
