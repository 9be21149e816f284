package com.lanlatix.alrivio.module.pk.data

/**
 * The game of a game PK; [value] is the game's PK type on the wire.
 */
enum class CyriVanType(val value: Int) {
    LUCKY_FRUIT(2),
    SLOT(3),
    FISHING(4),
    TEEN_PATTI(5),
    NEW_GREEDY(6),
    SUPPER_WINNER(7),
    LUDO(8),
    SUPER_GIFT(9),
    GREEDY_PRO(10),
    RUSSIAN_ROULETTE(11),
    TEXAS_COWBOY(12),
    GREEDY_BOX(13),
}
