package app.settings

import error.AppError

/**
 * Either a Success carrying data or a Failure carrying an AppError.
 */
sealed class Result2<out R> {

    data class Success<out T>(val data: T) : Result2<T>()

    data class Failure(val error: AppError) : Result2<Nothing>()

    /**
     * Gives one format for both branches, e.g. "Success[data=5]".
     */
    final override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Failure -> "Failure[error=$error]"
        }
    }
}
