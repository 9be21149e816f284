package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.gift.R
import error.AppError as ErrorInfo

//限制视频时长时长为8
class GiftCustomGiftDurationError: ErrorInfo(ResourceUtils.getString(R.string.gift_video_duration_limit, 8))
