/*
 * Receives the hour and minute wheel indexes picked in PKSelectTimeDialog.
 */
package com.lanlatix.alrivio.module.game.dialog.adapter

interface TimeSelectCallback {
    fun onTimeSelected(hour: Int, minute: Int)
}
