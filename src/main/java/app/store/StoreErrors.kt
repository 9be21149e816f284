/*
 * Turns a store server result code into a typed AppError for the caller to report.
 */
package app.store

import error.AppError
import com.lanlatix.alrivio.module.network.ServerCode
import com.lanlatix.alrivio.module.store.data.AlreadyInUseError
import com.lanlatix.alrivio.module.store.data.GoodAlreadySold
import com.lanlatix.alrivio.module.store.data.GoodCantExchangeError
import com.lanlatix.alrivio.module.store.data.GoodExpiredError
import com.lanlatix.alrivio.module.store.data.GoodInvalid
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError

/**
 * goodName is used only by the in-use and expired errors, and msg only by the fallback, so unknown
 * codes keep the server's text and code.
 */
fun toError(goodName: String, code: Int, msg: String = ""): AppError {
    // For example, a code equal to ServerCode.GOODS_EXPIRED.code yields
    // GoodExpiredError(goodName), while a code matching no branch yields AppError(msg, code), with
    // msg empty if the caller passed none.
    return when (code) {
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        ServerCode.ALREADY_IN_USE.code -> AlreadyInUseError(goodName)
        ServerCode.GOODS_EXPIRED.code -> GoodExpiredError(goodName)
        ServerCode.GOOD_ALREADY_SOLD.code -> GoodAlreadySold()
        ServerCode.GOOD_INVALID.code -> GoodInvalid()
        ServerCode.CANT_EXCHANGE_GOOD_ID.code -> GoodCantExchangeError()
        else -> AppError(msg, code)
    }
}
