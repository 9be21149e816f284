/*
 * Hook whose pollDialog call frees DialogQueue's slot for the next queued dialog.
 */
package com.lanlatix.alrivio.commonui.dialogqueue

interface DialogCallback {
    fun pollDialog()
}
