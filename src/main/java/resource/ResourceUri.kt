package resource

import android.content.ContentResolver
import android.net.Uri
import com.lanlatix.frame.util.AppUtil

/**
 * The android.resource Uri of this resource id in the app's package, e.g. for an image view's
 * setImageURI.
 */
val Int.uri: Uri
    get() = Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${AppUtil.appContext.packageName}/$this")
