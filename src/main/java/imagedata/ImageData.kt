package imagedata

/**
 * A decoded image that an ImageReference holds.
 */
open class ImageData
