/*
 * Receives the single Result2 outcome of a Call, success or failure.
 */
package app.network.call

import app.settings.Result2

interface Callback<T> {
    fun onResult(result: Result2<T>)
}
