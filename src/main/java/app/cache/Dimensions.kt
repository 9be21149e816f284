package app.cache

/**
 * Width and height.
 */
class Dimensions(val width: Int, val height: Int)
