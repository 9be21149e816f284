package ext

import app.settings.Result2

/**
 * Whether this result is a Success; the payload is not looked at, so a Success with null data
 * still counts.
 */
fun Result2<*>.isSuccess(): Boolean = this is Result2.Success
