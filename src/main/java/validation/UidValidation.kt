package validation

/**
 * A real user id: ids start at 1, and 0 or less stands for nobody.
 */
fun Long.isValid(): Boolean = this > 0L
