package com.lanlatix.frame.commonui.dialogqueue.data

/**
 * Order of a dialog in [com.lanlatix.frame.commonui.dialogqueue.DialogQueue]; a higher value shows first.
 */
enum class Priority(val priority: Int) {
    NORMAL(0),
    HIGH(1),
    HIGHER(2)
}
