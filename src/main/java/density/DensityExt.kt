package density

/**
 * This many dp in pixels.
 */
fun Number.dp(): Int = DensityUtils.dp2px(this)
