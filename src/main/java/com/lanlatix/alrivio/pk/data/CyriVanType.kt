/*
 * Ten game kinds; PKType has each of these names too, plus UNKNOW and MIC_CHARM.
 */
package com.lanlatix.alrivio.pk.data

/**
 * PK游戏类型
 */
enum class CyriVanType {
    LUCKY_FRUIT,
    SLOT,
    FISHING,
    TEEN_PATTI,
    NEW_GREEDY,
    SUPPER_WINNER,
    LUDO,
    LUCKY_GIFT,
    GREEDY_PRO,
    RUSSIAN_ROULETTE,
}
