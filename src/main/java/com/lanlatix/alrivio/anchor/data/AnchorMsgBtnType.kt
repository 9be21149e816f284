package com.lanlatix.alrivio.anchor.data

// 消息的按钮种类
enum class AnchorMsgBtnType(val type: Int) {
    // 正常
    Normal(0),
    // 强提醒
    Strong(1),
    // 开关按钮
    Radio(2);

    /**
     * The empty companion lets extension functions be declared on AnchorMsgBtnType itself.
     */
    companion object
}
