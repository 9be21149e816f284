/*
 * Turns an AppError carrying either of two match-specific server codes into a dedicated match
 * error object. Any other code, including zero, returns the same error object unchanged.
 */
package match

import error.AppError
import com.lanlatix.alrivio.module.message.match.constant.ChatMatchMustSetTags
import com.lanlatix.alrivio.module.message.match.constant.ChatMatchNoChanceToMatch
import com.lanlatix.alrivio.module.network.ServerCode

fun mapMatchError(error: AppError): AppError {
    return when {
        error.serverCode == ServerCode.MUST_SET_LABEL_BEFORE_MATCH.code -> {
            ChatMatchMustSetTags()
        }
        error.serverCode == ServerCode.NO_CHANCE_TO_MATCH.code -> {
            ChatMatchNoChanceToMatch()
        }
        else -> {
            error
        }
    }
}
