package error

/**
 * An error the app reports: a message for the user, the server's code (0 when there is none),
 * the exception behind it and any data sent with it.
 */
open class AppError(
    open val msg: String = "",
    code: Int = 0,
    var data: Any? = null,
    val subCode: Int = 0,
    open val exception: Throwable? = null
) {
    val serverCode: Int = code

    /**
     * Seconds the toast for this error stays up; 0 keeps the short default.
     */
    var toastSecond: Int = 0

    /**
     * Short text for stat events, e.g. "RoomNoExistError_0".
     */
    val statError: String
        get() = "${javaClass.simpleName}_$serverCode"

    override fun toString(): String {
        return "${javaClass.simpleName}[msg=$msg, serverCode=$serverCode]"
    }
}
