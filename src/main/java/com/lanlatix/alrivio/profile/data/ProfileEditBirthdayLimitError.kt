/*
 * An error for the birthday edit limit; its message string is loaded from resources when the
 * instance is constructed.
 */
package com.lanlatix.alrivio.profile.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.profile.R
import error.AppError as ErrorInfo

class ProfileEditBirthdayLimitError : ErrorInfo(
    ResourceUtils.getString(R.string.profile_edit_birthday_limit)
)
