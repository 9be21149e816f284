/*
 * A callback that receives an ImageReference to image data and a release notice. Both default to
 * no-ops.
 */
package app.image.listener

import imagedata.ImageData
import imageref.ImageReference

interface ReferenceCallback {
    fun setReference(reference: ImageReference<ImageData?>) {}
    fun onRelease() {}
}
