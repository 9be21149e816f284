package com.lanlatix.alrivio.profile.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.profile.R
import error.AppError as ErrorInfo

/**
 * ID不存在错误
 */
public class IdNoExistError : ErrorInfo(ResourceUtils.getString(R.string.profile_id_no_exist)) {
}
