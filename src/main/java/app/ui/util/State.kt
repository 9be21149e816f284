/*
 * Counts any Result2 other than Success as an error, whatever its subtype.
 */
package app.ui.util

import app.settings.Result2

fun Result2<*>.isError(): Boolean {
    return this !is Result2.Success
}
