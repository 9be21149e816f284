/*
 * A second no-op callback for session list items that ignores each item.
 */
package com.lanlatix.alrivio.message.sessionlist

import app.message2.SessionItemData as SessionInfo

internal object SessionItemViewBinderClosure2 : (SessionInfo) -> Unit {
    override fun invoke(it: SessionInfo) {
        // 默认回调，不做处理
    }
}
