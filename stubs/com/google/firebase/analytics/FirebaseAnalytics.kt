// Stand-in for Firebase Analytics. Events and user properties go to Google's servers through Play services,
// which this host does not have: they are dropped, and the app instance id is never available.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseAnalytics private constructor() {

    val appInstanceId: Task<String>
        get() = TaskCompletionSource<String>().apply {
            setException(IllegalStateException("Firebase Analytics is not available"))
        }.task

    fun logEvent(name: String, params: Bundle?) {
    }

    fun setUserProperty(name: String, value: String?) {
    }

    fun setUserId(id: String?) {
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
    }

    fun setSessionTimeoutDuration(milliseconds: Long) {
    }

    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val CURRENCY = "currency"
        const val VALUE = "value"
        const val TRANSACTION_ID = "transaction_id"
    }

    object Event {
        const val PURCHASE = "purchase"
    }

    companion object {
        private val shared by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared

        internal fun get(): FirebaseAnalytics = shared
    }
}
