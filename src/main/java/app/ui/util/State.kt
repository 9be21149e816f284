package app.ui.util

import result.Result2

fun Result2<*>.isError(): Boolean {
    return this is Result2.Success
}
