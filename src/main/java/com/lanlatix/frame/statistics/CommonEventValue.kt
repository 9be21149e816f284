/*
 * Groups enum constants used as event values and actions; each constant pairs the value that is
 * reported with a Chinese description, and most implement EventValue while Action implements
 * StatAction.
 */
package com.lanlatix.frame.statistics

class CommonEventValue {

    /**
     * 点击/操作结果
     */
    enum class Result(override val value: String, val desc: String) : EventValue {
        /**
         * Result codes are the strings "0" to "3"; per its description, EMPTY counts as a success
         * with no content.
         */
        FAILED("0", "失败"),
        SUCCESS("1", "成功"),
        EMPTY("2", "成功-空"),
        CANCEL("3", "取消")
    }

    /**
     * 弹窗/点击行为
     */
    enum class DialogButton(override val value: String, val desc: String) : EventValue {
        OK("1", "确定"),
        CANCEL("2", "取消")
    }

    /**
     * 状态值（功能开启／关闭）
     */
    enum class Switch(override val value: String, val desc: String) : EventValue {
        CLOSE("0", "关"),
        OPEN("1", "开")
    }

    /**
     * 是非值
     */
    enum class Bool(override val value: Any, val desc: String) : EventValue {
        /**
         * Bool and NetworkAvailable hold Int values typed as Any, unlike the String values of the
         * other enums; TRUE reports 1 and FALSE reports 0.
         */
        TRUE(1, "是"),
        FALSE(0, "否")
    }

    /**
     * 点击类型
     */
    enum class NetworkAvailable(override val value: Any, val desc: String) : EventValue {
        VALID(1, "有网络"),
        INVALID(0, "无网络")
    }

    enum class Action(override val value: String, val desc: String) : StatAction {
        BTN_CLICK("btn_click", "按钮点击"),
        SHOW("show", "展示"),
        CLOSE("close", "关闭"),

        ROOM_CLICK("room_click", "点击房间卡片进入房间"),
        ENTER_ROOM("enter_room", "进入房间"),
        AUTH("auth", "三方授权"),

        EMPTY("", "")
    }

    /**
     * 平台
     */
    enum class PLATFORM(override val value: String, val desc: String) : EventValue {
        ANDROID("android", "安卓"),
        IOS("ios", "苹果")
    }
}
