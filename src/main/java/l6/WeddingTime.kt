package l6

/**
 * Whether a wedding time has been chosen and is still ahead.
 */
fun Long?.isValidWeddingTime(): Boolean = this != null && this > System.currentTimeMillis()
