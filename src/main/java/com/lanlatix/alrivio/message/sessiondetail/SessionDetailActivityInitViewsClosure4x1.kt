/*
 * Re-enables the activity's send button whenever a result arrives, whatever its outcome, since the
 * result itself is never read.
 */
package com.lanlatix.alrivio.message.sessiondetail

import app.settings.Result2 as Resource

internal class SessionDetailActivityInitViewsClosure4x1(
        private val activity: SessionDetailActivity
) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        activity.binding.sendBtn.isEnabled = true
    }
}
