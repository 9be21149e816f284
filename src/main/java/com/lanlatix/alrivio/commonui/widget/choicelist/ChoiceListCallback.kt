/*
 * Callback that receives the plain choice list after a change.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

fun interface ChoiceListCallback {
    fun onChoicesChanged(choiceChanged: List<ChoiceModel>)
}
