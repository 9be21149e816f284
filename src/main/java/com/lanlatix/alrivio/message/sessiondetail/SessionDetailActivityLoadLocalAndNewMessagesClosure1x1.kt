/*
 * Calls the activity's scrollToBottom only when the result is a success whose data is true; false
 * data or any non-success result leaves the view untouched.
 */
package com.lanlatix.alrivio.message.sessiondetail

import app.settings.Result2 as Resource

internal class SessionDetailActivityLoadLocalAndNewMessagesClosure1x1(
        private val activity: SessionDetailActivity
) : (Resource<Boolean>) -> Unit {
    override fun invoke(result: Resource<Boolean>) {
        when (result) {
            is Resource.Success -> {
                if (result.data) {
                    activity.scrollToBottom()
                }
            }
            else -> Unit
        }
    }
}
