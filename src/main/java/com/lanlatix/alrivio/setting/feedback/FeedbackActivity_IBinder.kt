/*
 * Copies the feedback type from the launching intent into FeedbackActivity.issueValue.
 */
package com.lanlatix.alrivio.setting.feedback

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class FeedbackActivity_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        val obj = target as FeedbackActivity
        // An int extra wins; otherwise a string extra under the same key is parsed; with neither,
        // or with no intent, issueValue keeps its current value.
        obj.issueValue = obj.intent?.getIntExtra("extra_feedback_type", obj.intent?.getStringExtra("extra_feedback_type")?.toInt() ?: obj.issueValue) ?: obj.issueValue
    }
}
