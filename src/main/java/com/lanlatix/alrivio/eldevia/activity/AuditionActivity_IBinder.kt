/*
 * Copies a routed argument into an audition activity by reading a parcelable extra from its
 * launching intent and storing it in the record field.
 */
package com.lanlatix.alrivio.eldevia.activity

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.eldevia.data.Record

class AuditionActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as AuditionActivity
        val intent = activity.intent
        activity.record = if (intent == null) {
            activity.record
        } else {
            // A missing extra, or one that is not a Record, sets record to null; only a null
            // intent keeps the existing value.
            intent.getParcelableExtra<Parcelable>("/eldevia/record")?.let { value ->
                if (value is Record) {
                    value
                } else {
                    null
                }
            }
        }
    }
}
