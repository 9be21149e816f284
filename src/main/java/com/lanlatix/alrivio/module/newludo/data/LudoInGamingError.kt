/*
 * An AppError that can carry optional extra data, null by default.
 */
package com.lanlatix.alrivio.module.newludo.data

import error.AppError

class LudoInGamingError(data: Any? = null) : AppError(data = data)
