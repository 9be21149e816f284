/*
 * Marks a failure to turn LocationInfo into non-empty JSON; adds nothing to AppError.
 */
package com.lanlatix.alrivio.location.constant

import error.AppError

class LocationInfoToJsonError : AppError() {

}
