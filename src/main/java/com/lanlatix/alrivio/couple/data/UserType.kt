package com.lanlatix.alrivio.couple.data

/**
 * UNKNOWN covers users not yet in the marriage flow.
 */
enum class UserType {
    PROPOSAL, // 求婚
    RECEIVER, // 被求婚
    OTHER, // 其他
    UNKNOWN // 未知(准备求婚, 还未进入到结婚流程, 查看礼物来源)
}
