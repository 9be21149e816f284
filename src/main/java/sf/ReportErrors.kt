package sf

import error.AppError

/**
 * The failure of a report with evidence as the report screens show it: the error the server or
 * the network gave.
 */
fun AppError.toAppError(): AppError = this
