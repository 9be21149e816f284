/*
 * An AppError subclass with no message or data of its own.
 */
package com.lanlatix.alrivio.module.newludo.data

import error.AppError

class GameTypeUnSupportError : AppError()
