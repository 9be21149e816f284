/*
 * Error whose message is the localized pk_cannot_invite_pking string resource.
 */
package com.lanlatix.alrivio.pk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.pk.R

import error.AppError as ErrorInfo

class CannotInvitePKing : ErrorInfo(ResourceUtils.getString(R.string.pk_cannot_invite_pking))
