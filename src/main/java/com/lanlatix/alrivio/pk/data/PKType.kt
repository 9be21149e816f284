/*
 * Integer codes for PK kinds; UNKNOW is -1 and the rest run from 1 to 11.
 */
package com.lanlatix.alrivio.pk.data

enum class PKType(val value: Int) {
    UNKNOW(-1),
    MIC_CHARM(1),
    LUCKY_FRUIT(2),
    SLOT(3),
    FISHING(4),
    TEEN_PATTI(5),
    NEW_GREEDY(6),
    SUPPER_WINNER(7),
    LUDO(8),
    LUCKY_GIFT(9),
    GREEDY_PRO(10),
    RUSSIAN_ROULETTE(11),
}
