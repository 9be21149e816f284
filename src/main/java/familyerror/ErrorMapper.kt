package familyerror

import com.lanlatix.alrivio.family.constant.FamilyAlreadyHadError
import com.lanlatix.alrivio.family.constant.FamilyDuplicateNameError
import com.lanlatix.alrivio.family.constant.FamilyLevelLimitError
import com.lanlatix.alrivio.family.constant.FamilyMemberLimitError
import com.lanlatix.alrivio.family.constant.InvalidParamError
import com.lanlatix.alrivio.family.constant.NotExistFamilyError
import com.lanlatix.frame.network.data.ServerCode
import error.AppError

/**
 * Turns a family request's server error into the family's own error, whose message the family screens show;
 * any other error is given back as it is.
 */
object ErrorMapper {

    fun map(error: AppError): AppError = when (error.serverCode) {
        ServerCode.FAMILY_NOT_EXIST.code -> NotExistFamilyError()
        ServerCode.FAMILY_ALREADY_HAD.code -> FamilyAlreadyHadError()
        ServerCode.FAMILY_MEMBER_OVER_LIMIT.code -> FamilyMemberLimitError()
        ServerCode.FAMILY_DUPLICATE_NAME.code -> FamilyDuplicateNameError()
        ServerCode.FAMILY_LEVEL_LIMIT.code -> FamilyLevelLimitError()
        ServerCode.INVALID_PARAM.code -> InvalidParamError()
        else -> error
    }
}

fun AppError.convert(): AppError = ErrorMapper.map(this)
