/*
 * AppError whose message is the wallet_game_gold_coin_not_enough string, looked up on each
 * construction.
 */
package com.lanlatix.alrivio.module.wallet.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class GameCoinNotSufficientError : AppError(ResourceUtil.getString(R.string.wallet_game_gold_coin_not_enough))
