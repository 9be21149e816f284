/*
 * An AppError subclass with no fields, built with the base class's default arguments.
 */
package com.lanlatix.alrivio.module.emotion.data

import error.AppError

class EmotionUnzipFailed : AppError()
