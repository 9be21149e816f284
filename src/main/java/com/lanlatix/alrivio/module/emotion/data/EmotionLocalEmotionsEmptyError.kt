/*
 * Error for when the locally held emotion list is empty.
 */
package com.lanlatix.alrivio.module.emotion.data

import error.AppError

class EmotionLocalEmotionsEmptyError: AppError()
