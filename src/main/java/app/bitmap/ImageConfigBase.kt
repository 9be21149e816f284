package app.bitmap

/**
 * Base of the image configs built over an [ImageConfig]; [ConfigWrapper] extends it.
 */
open class ImageConfigBase(config: ImageConfig)
