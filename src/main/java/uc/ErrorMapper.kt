package uc

import com.lanlatix.alrivio.error.CommonOperationLimitError
import com.lanlatix.alrivio.moment.constants.FunctionBlockError
import com.lanlatix.alrivio.moment.constants.InvalidParamError
import com.lanlatix.frame.network.data.ServerCode
import error.AppError

/**
 * Turns a moment request's server error into the moment's own error, whose message the moment
 * screens show; any other error is given back as it is.
 */
object ErrorMapper {

    fun map(error: AppError): AppError = when (error.serverCode) {
        ServerCode.INVALID_PARAM.code -> InvalidParamError()
        ServerCode.FUNCTION_BLOCK.code -> FunctionBlockError()
        ServerCode.OPERATION_LIMIT.code -> CommonOperationLimitError()
        else -> error
    }
}
