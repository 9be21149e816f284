// Stand-in for Firebase Dynamic Links' ShortDynamicLink: a shortened link.
package com.google.firebase.dynamiclinks

import android.net.Uri

interface ShortDynamicLink {
    val shortLink: Uri?
}
