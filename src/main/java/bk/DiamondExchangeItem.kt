package bk

import app.wallet2.GoldDiamondConfigInfo

/**
 * One exchange of diamonds for coins that the user can make.
 */
data class DiamondExchangeItem(val config: GoldDiamondConfigInfo)
