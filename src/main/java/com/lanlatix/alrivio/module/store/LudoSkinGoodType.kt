package com.lanlatix.alrivio.module.store

/**
 * Kind of Ludo skin passed to resolveLudoSkinPath: dice, chess piece or theme.
 */
enum class LudoSkinGoodType {
    LUDO_DICE,// 骰子
    LUDO_CHESS,// 棋子
    LUDO_THEME// 主题
}
