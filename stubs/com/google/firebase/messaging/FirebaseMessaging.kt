// Stand-in for Firebase Cloud Messaging. Push tokens are issued through Play services, which this host does
// not have, so fetching the token fails.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException

class FirebaseMessaging private constructor() {

    val token: Task<String>
        get() = TaskCompletionSource<String>().apply {
            setException(IOException("SERVICE_NOT_AVAILABLE"))
        }.task

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
