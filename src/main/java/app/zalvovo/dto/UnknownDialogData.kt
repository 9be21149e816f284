/*
 * Dialog payload of unknown type; its log text shows no fields.
 */
package app.zalvovo.dto

/**
 * 未知类型的弹窗数据
 */
class UnknownDialogData: GameRoomInfo() {
    override fun toString(): String {
        return "UnknownDialogData()"
    }
}
