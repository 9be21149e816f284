/*
 * Turns a generic AppError into a gift-specific error by matching its server code, so callers can
 * tell a gift limit, an invalid gift or missing currency apart by type.
 */
package app.gift

import error.AppError
import com.lanlatix.alrivio.module.gift.data.GiftCustomTimesLimitError
import com.lanlatix.alrivio.module.gift.data.GiftInvalidError
import com.lanlatix.alrivio.module.gift.data.GiftSendVipGiftError
import com.lanlatix.alrivio.module.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.alrivio.module.gift.data.LimitTimeGiftInvalidError
import com.lanlatix.alrivio.module.network.ServerCode
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError

fun toGiftError(error: AppError): AppError {
    // Matching compares integer codes, and any code not listed returns the same error object
    // unchanged. Only the limited-time gift case keeps the server message; the other cases build
    // new errors without arguments.
    return when (error.serverCode) {
        ServerCode.VIP_GIFT_LIMIT.code -> GiftSendVipGiftError()
        ServerCode.GIFT_INVALID.code -> GiftInvalidError()
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        ServerCode.OP_COUNT_LIMIT.code -> GiftCustomTimesLimitError()
        ServerCode.COIN_CONSUME_TOO_MUCH_TODAY.code -> GiftTodayCoinConsumeLimitedError()
        ServerCode.LIMIT_TIME_GIFT_INVALID.code -> LimitTimeGiftInvalidError(error.msg)
        else -> error
    }
}
