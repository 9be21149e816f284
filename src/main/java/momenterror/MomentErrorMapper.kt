package momenterror

import error.AppError
import uc.ErrorMapper

/**
 * The moment's own error for a moment request's server error.
 */
fun AppError.map(): AppError = ErrorMapper.map(this)
