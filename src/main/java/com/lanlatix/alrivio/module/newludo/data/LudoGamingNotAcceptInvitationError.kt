/*
 * An AppError whose message is the localized ludo_gaming_not_accept_invitation string resource,
 * looked up when the error is constructed.
 */
package com.lanlatix.alrivio.module.newludo.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResUtils
import com.lanlatix.alrivio.R
import error.AppError

class LudoGamingNotAcceptInvitationError : AppError(ResUtils.getString(R.string.ludo_gaming_not_accept_invitation))
