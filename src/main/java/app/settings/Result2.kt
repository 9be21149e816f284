package app.settings

/**
 * Either a Success carrying data or a Failed carrying an AppError.
 */
sealed class Result2<out R> {

    data class Success<out T>(val data: T) : Result2<T>()

    data class Failed(val error: AppError) : Result2<Nothing>()

    /**
     * Gives one format for both branches, e.g. "Success[data=5]".
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Failed -> "Failed[error=$error]"
        }
    }
}
