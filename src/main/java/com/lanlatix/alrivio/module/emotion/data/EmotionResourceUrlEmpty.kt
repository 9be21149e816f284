/*
 * Error for an emotion whose resource URL is empty.
 */
package com.lanlatix.alrivio.module.emotion.data

import error.AppError

class EmotionResourceUrlEmpty: AppError()
