package ids

/**
 * An id counts as valid when it is set and positive.
 */
fun Long?.isValidId(): Boolean = this != null && this > 0
