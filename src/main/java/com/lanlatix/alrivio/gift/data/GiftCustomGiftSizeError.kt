package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.gift.R
import error.AppError as ErrorInfo

//限制视频大小为3
class GiftCustomGiftSizeError: ErrorInfo(ResourceUtils.getString(R.string.gift_video_size_limit_tip,3))
