package checkutil

/**
 * True when this value is set.
 */
fun Any?.notNull(): Boolean = this != null
