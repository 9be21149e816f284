/*
 * Turns a generic AppError into a specific error type when its server code matches one of five
 * known codes, and otherwise returns the input unchanged.
 */
package errors

import com.lanlatix.alrivio.module.couple.constant.IntimacyOverCpError
import com.lanlatix.alrivio.module.couple.constant.IntimacyOverFriendError
import com.lanlatix.alrivio.module.couple.constant.InviteRepeatError
import com.lanlatix.alrivio.module.couple.constant.InviteYourselfError
import com.lanlatix.alrivio.module.network.ServerCode
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import error.AppError

fun mapError(error: AppError): AppError {
    var target = error
    // Each match builds a new error with no arguments, so none of the original error's other data
    // is passed on; any other code falls to the else branch and keeps the input.
    target = when(error.serverCode) {
        ServerCode.INTIMACY_OVER_CP.code -> IntimacyOverCpError()
        ServerCode.INTIMACY_OVER_FRIEND.code -> IntimacyOverFriendError()
        ServerCode.INVITE_YOURSELF.code -> InviteYourselfError()
        ServerCode.INVITE_REPEAT.code -> InviteRepeatError()
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        else -> target
    }
    return target
}
