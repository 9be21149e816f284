package com.lanlatix.alrivio.room.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import error.AppError as ErrorInfo

/**
 * 操作失败，本端需要刷新列表
 */
internal class OPFailedShouldRefreshListError : ErrorInfo(ResourceUtils.getString(R.string.room_op_failed_should_refresh_list))
