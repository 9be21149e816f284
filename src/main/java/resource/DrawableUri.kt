package resource

import android.net.Uri
import uriutil.ResourceUris

/**
 * The image URI of this drawable resource id, for views that load images by URI.
 */
val Int.drawableUri: Uri
    get() = ResourceUris.fromResId(this)
