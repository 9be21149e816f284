/*
 * Empty AppError subtype that marks a failed device ID lookup.
 */
package com.lanlatix.alrivio.attribution.data

import error.AppError as ErrorInfo

class DeviceIdGetError : ErrorInfo()
