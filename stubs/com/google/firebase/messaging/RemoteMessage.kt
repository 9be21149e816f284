// Stand-in for Firebase Cloud Messaging's RemoteMessage: a data message, read from the extras of the intent
// that delivered it (google.message_id and message_type as FCM names them; every other string is data).
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle?) {

    val data: Map<String, String>
        get() = bundle?.keySet().orEmpty()
            .filter { !it.startsWith("google.") && it != "message_type" }
            .mapNotNull { key -> bundle?.getString(key)?.let { key to it } }
            .toMap()

    val messageId: String?
        get() = bundle?.getString("google.message_id")

    val messageType: String?
        get() = bundle?.getString("message_type")
}
