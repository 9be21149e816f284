/*
 * Callbacks for message popups, avatar taps and quick-text taps; every method defaults to an empty
 * body, so implementers override only what they need.
 */
package app.message

import android.view.View
import app.zalvovo.dto.QuickText
import chat.content.ChatMessage

interface MessageActionListener {

    /**
     * 展示操作弹窗
     */
    fun showMessageOpPopup(view: View, message: ChatMessage, content: String) {
    }

    /**
     * 点击头像
     */
    fun onAvatarClick(uid: Long) {
    }

    /**
     * 点击快捷文本
     */
    fun onQuickTextClick(quickText: QuickText) {

    }

}
