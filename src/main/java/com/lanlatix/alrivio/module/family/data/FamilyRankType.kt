/*
 * Family ranking list periods, each with its integer code.
 */
package com.lanlatix.alrivio.module.family.data

/**
 * 家族排行榜类型
 */
enum class FamilyRankType(val type: Int) {
    SEASON(1),
    DAILY(2),
    MONTH(3),
}
