package errors

import com.lanlatix.alrivio.module.couple.constant.IntimacyOverCpError
import com.lanlatix.alrivio.module.couple.constant.IntimacyOverFriendError
import com.lanlatix.alrivio.module.network.ServerCode
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import error.AppError

/**
 * Maps known server codes to typed errors; any other code returns the input error unchanged.
 */
fun mapError(error: AppError): AppError {
    var target = error
    target = when(error.serverCode) {
        ServerCode.INTIMACY_OVER_CP.code -> IntimacyOverCpError()
        ServerCode.INTIMACY_OVER_FRIEND.code -> IntimacyOverFriendError()
        // Self-invite and repeat-invite codes also map to IntimacyOverFriendError.
        ServerCode.INVITE_YOURSELF.code -> IntimacyOverFriendError()
        ServerCode.INVITE_REPEAT.code -> IntimacyOverFriendError()
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        else -> target
    }
    return target
}
