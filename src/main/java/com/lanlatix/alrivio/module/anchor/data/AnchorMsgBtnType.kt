/*
 * Button styles with integer codes 0 to 2, from Normal through Radio.
 */
package com.lanlatix.alrivio.module.anchor.data

// 按钮类型枚举值
enum class AnchorMsgBtnType(val type: Int) {
    Normal(0),
    Strong(1),
    Radio(2),
    ;
    companion object
}
