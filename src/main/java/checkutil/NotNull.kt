package checkutil

/**
 * True when this id is set: not null and not 0, the value an unset id argument keeps.
 */
fun Long?.notNull(): Boolean = this != null && this != 0L
