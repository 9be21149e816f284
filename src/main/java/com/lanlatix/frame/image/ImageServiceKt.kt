/*
 * Exposes one lazily created ImageService, reachable from Java as imageServiceInstance.
 */
package com.lanlatix.frame.image

val imageService: IImageService by lazy {
    ImageService()
}

@JvmName("imageServiceInstance")
fun getImageService(): IImageService = imageService
