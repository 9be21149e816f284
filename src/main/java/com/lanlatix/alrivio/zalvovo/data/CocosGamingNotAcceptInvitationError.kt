/*
 * An AppError whose message is the zalvovo_gaming_not_accept_invitation string, looked up when
 * each instance is constructed.
 */
package com.lanlatix.alrivio.zalvovo.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class CocosGamingNotAcceptInvitationError(): AppError(ResourceUtil.getString(R.string.zalvovo_gaming_not_accept_invitation))
