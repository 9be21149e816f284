package imagelistener

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage

/**
 * Outcome of a decoded-image prefetch; the receiver owns and must close the reference it gets.
 */
interface PrefetchListener {
    fun onSuccess(reference: CloseableReference<CloseableImage>)
    fun onCancel()
}
