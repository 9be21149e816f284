/*
 * Provides a no-op callback for session list items, used as a default.
 */
package com.lanlatix.alrivio.message.sessionlist

import app.message2.SessionItemData as SessionInfo

internal object SessionItemViewBinderClosure : (SessionInfo) -> Unit {
    override fun invoke(it: SessionInfo) {
        // 默认回调，不做处理
    }
}
