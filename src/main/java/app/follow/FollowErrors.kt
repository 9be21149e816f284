package app.follow

import com.lanlatix.alrivio.module.follow.data.FollowBeBlack
import com.lanlatix.alrivio.module.network.ServerCode
import error.AppError

/**
 * Turns a FOLLOW_BE_BLACK server error into [FollowBeBlack]; any other error is returned unchanged.
 */
fun mapBeBlackError(error: AppError): AppError = if (error.serverCode == ServerCode.FOLLOW_BE_BLACK.code) {
    // The caller can match this type, so it does not have to compare server codes.
    FollowBeBlack()
} else {
    error
}
