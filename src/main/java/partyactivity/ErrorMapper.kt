package partyactivity

import com.lanlatix.alrivio.error.CommonOperationLimitError
import com.lanlatix.alrivio.party.data.ActivityCreateLimitError
import com.lanlatix.alrivio.party.data.ActivityCreateTimeRepeatError
import com.lanlatix.alrivio.party.data.ActivityNothingChangeError
import com.lanlatix.frame.network.data.ServerCode
import error.AppError

/**
 * Turns a party request's server error into the party's own error, whose message the party
 * screens show; any other error is given back as it is. The network layer already turns the
 * server's operation limit into [CommonOperationLimitError].
 */
object ErrorMapper {

    fun mapCreate(error: AppError, checkLimit: Boolean): AppError = when {
        error is CommonOperationLimitError || error.serverCode == ServerCode.OPERATION_LIMIT.code -> if (checkLimit) ActivityCreateLimitError() else error
        error.serverCode == ServerCode.INVITE_REPEAT.code -> ActivityCreateTimeRepeatError()
        else -> error
    }

    fun mapEdit(error: AppError): AppError = when (error.serverCode) {
        ServerCode.INVITE_REPEAT.code -> ActivityCreateTimeRepeatError()
        ServerCode.OP_COUNT_LIMIT.code -> ActivityNothingChangeError()
        else -> error
    }
}
