package util

object UidUtils {
    /**
     * Whether [uid] names a user: set and above zero.
     */
    fun isValid(uid: Long?): Boolean = uid != null && uid > 0
}
