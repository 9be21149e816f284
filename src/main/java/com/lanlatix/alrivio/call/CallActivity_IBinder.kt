/*
 * Sets a CallActivity's enter-call info from its launch intent. The parcelable under
 * "extra_enter_call_info" is used only when it is an EnterCallInfo; any other value, or a missing
 * extra, sets null.
 */
package com.lanlatix.alrivio.call

import android.content.Intent
import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.call.data.EnterCallInfo

class CallActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as CallActivity
        var mEnterCallInfo: Parcelable?
        val intent: Intent? = target.intent
        val activityEnterCallInfo = null
        var enterCallInfo: EnterCallInfo?
        if (intent == null) {
            // With no intent, the activity's current value is read and set back unchanged.
            enterCallInfo = target.getEnterCallInfo()
        } else {
            mEnterCallInfo = intent.getParcelableExtra("extra_enter_call_info")
            enterCallInfo = if (mEnterCallInfo is EnterCallInfo) {
                mEnterCallInfo
            } else {
                activityEnterCallInfo
            }
        }
        target.setEnterCallInfo(enterCallInfo)
    }
}
