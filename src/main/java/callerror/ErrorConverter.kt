package callerror

import com.lanlatix.alrivio.call.constant.CallMatchMustSetTags
import com.lanlatix.alrivio.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.alrivio.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.alrivio.call.constant.CallMatchOrderCompletedError
import com.lanlatix.alrivio.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.network.data.ServerCode
import error.AppError

/**
 * Turns the call-match refusals of the server into the errors the match screens tell apart.
 */
object ErrorConverter {

    fun convert(error: AppError): AppError = when (error.serverCode) {
        ServerCode.MUST_SET_LABEL_BEFORE_MATCH.code -> CallMatchMustSetTags()
        ServerCode.NO_CHANCE_TO_MATCH.code -> CallMatchNoChanceToMatch()
        ServerCode.MATCH_ORDER_COMPLETED.code -> CallMatchOrderCompletedError()
        ServerCode.NO_FREE_MATCH_TIMES.code -> CallMatchNoFreeTimesError()
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        else -> error
    }
}
