/*
 * Wraps an ImageConfig by passing it to the ImageConfigBase constructor.
 */
package app.bitmap

class ConfigWrapper(config: ImageConfig) : ImageConfigBase(config)
