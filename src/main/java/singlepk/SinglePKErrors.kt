package singlepk

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.pk.data.CannotInvitePKing
import com.lanlatix.alrivio.pk.data.InPKing
import com.lanlatix.alrivio.pk.data.NoInMatchCannotCancel
import com.lanlatix.alrivio.pk.data.PKAccepted
import com.lanlatix.alrivio.pk.data.PKInviteLimit
import com.lanlatix.alrivio.pk.data.PKInviteNoInRoom
import com.lanlatix.alrivio.pk.data.PKOver
import error.AppError

/**
 * Turns a single PK request's server error into the PK's own error, whose message the PK screens
 * show; any other error is given back as it is.
 */
fun convertSinglePKError(error: AppError): AppError = when (error.serverCode) {
    ServerCode.PK_ACCEPTED.code -> PKAccepted()
    ServerCode.PK_OVER.code -> PKOver()
    ServerCode.IN_PKING.code -> InPKing()
    ServerCode.NOT_IN_MATCHING_CANT_CANCEL.code -> NoInMatchCannotCancel()
    ServerCode.CANT_INVITE_PKING.code -> CannotInvitePKing()
    ServerCode.PK_INVITE_LIMIT.code -> PKInviteLimit()
    ServerCode.NOT_IN_ROOM.code -> PKInviteNoInRoom()
    else -> error
}
