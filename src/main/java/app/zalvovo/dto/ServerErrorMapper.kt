/*
 * Swaps a generic AppError for a more specific error type chosen by its server code.
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.zalvovo.data.CocosInGamingError
import com.lanlatix.alrivio.module.network.ServerCode
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.module.wallet.data.GameCoinNotSufficientError
import error.AppError

/**
 * Tests three server codes in order: currency shortage, game coin shortage, then game in progress,
 * the only case that passes error.data on. Any other code returns the same error object unchanged.
 */
fun convertError(error: AppError): AppError {
    val serverCode = error.serverCode
    var newError = error
    if (serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code) {
        newError = CurrencyNotSufficientError()
    } else if (serverCode == ServerCode.GAME_COIN_NOT_ENOUGH.code) {
        newError = GameCoinNotSufficientError()
    } else if (serverCode == ServerCode.GAME_IN_PROGRESS.code) {
        newError = CocosInGamingError(error.data)
    }
    return newError
}
