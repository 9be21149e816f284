/*
 * A callback with one method, onDismiss, which takes no arguments and returns nothing.
 */
package com.lanlatix.alrivio.commonui.dialogfragment

interface DismissListener {
    fun onDismiss()
}
