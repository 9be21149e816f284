// Stand-in for Firebase Dynamic Links. The service that shortens and resolves links is shut down: long links
// are built locally, shortening fails, and an opening intent never carries dynamic-link data.
package com.google.firebase.dynamiclinks

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseDynamicLinks internal constructor() {

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> =
        TaskCompletionSource<PendingDynamicLinkData?>().apply { setResult(null) }.task

    internal fun shorten(builder: DynamicLink.Builder): Task<ShortDynamicLink> =
        TaskCompletionSource<ShortDynamicLink>().apply {
            setException(IllegalStateException("Firebase Dynamic Links is not available"))
        }.task

    internal companion object {
        val instance by lazy { FirebaseDynamicLinks() }
    }
}
