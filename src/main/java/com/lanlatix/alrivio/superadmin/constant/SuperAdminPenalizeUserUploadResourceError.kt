/*
 * Defines the error raised when uploading a resource for a user penalty fails, carrying a
 * localized message.
 */
package com.lanlatix.alrivio.superadmin.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.superadmin.R
import error.AppError as ErrorInfo

/**
 * The message string is looked up from resources each time an instance is constructed.
 */
class SuperAdminPenalizeUserUploadResourceError : ErrorInfo(
    msg = ResourceUtils.getString(R.string.super_admin_user_penalty_upload_resource_failed)
)
