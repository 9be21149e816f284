package imageref

/**
 * A held reference to a loaded image.
 */
open class ImageReference<T>
