/*
 * Maps integer button action codes to NO, HttpPost or Deeplink.
 */
package com.lanlatix.alrivio.anchor.data

enum class AnchorMsgBtnAction(val action: Int) {
    // ACTION：无
    NO(0),
    // HttpPost
    HttpPost(1),
    // Deeplink
    Deeplink(2);

    companion object {
        /**
         * find returns the first match, or null for an unlisted code such as 3.
         */
        fun findByAction(action: Int): AnchorMsgBtnAction? {
            return values().find { it.action == action }
        }
    }
}
