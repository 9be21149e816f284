package anchorerror

import com.lanlatix.alrivio.anchor.constant.AnchorDeviceOtherAnchorInUsedError
import com.lanlatix.alrivio.anchor.constant.AnchorIsAlreadyAnchorError
import com.lanlatix.alrivio.anchor.constant.AnchorMessageRepliedError
import com.lanlatix.frame.network.data.ServerCode
import error.AppError

/**
 * The anchor service's own server codes become their errors; any other error passes through unchanged.
 */
fun mapAnchorError(error: AppError): AppError {
    return when (error.serverCode) {
        ServerCode.ANCHOR_MESSAGE_REPLIED.code -> AnchorMessageRepliedError()
        ServerCode.DEVICE_OTHER_ANCHOR_INUSE.code -> AnchorDeviceOtherAnchorInUsedError()
        ServerCode.ALREADY_ANCHOR.code -> AnchorIsAlreadyAnchorError()
        else -> error
    }
}
