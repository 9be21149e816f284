/*
 * Button click actions by integer code: none, an HTTP POST or a deeplink.
 */
package com.lanlatix.alrivio.module.anchor.data

// 重要消息按钮点击动作
enum class AnchorMsgBtnAction(val action: Int) {
    NO(0),
    HttpPost(1),
    Deeplink(2),
    ;
    companion object {
        /**
         * Codes not listed, for example 3, return null; 0 maps to NO rather than null.
         */
        fun fromAction(action: Int): AnchorMsgBtnAction? {
            for (item in values()) {
                if (item.action == action) {
                    return item
                }
            }
            return null
        }
    }
}
