/*
 * Callbacks from the combo button: one per combo send, and one when it hides.
 */
package com.lanlatix.alrivio.module.gift.view

interface OnSendGiftComboListener {
    fun onCombo()
    fun onComboHide()
}
