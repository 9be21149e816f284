/*
 * Submits the chosen option of a radio template message. It finds the last selected option in the
 * adapter and passes the button at that position to the manager. When none is selected, it reports
 * this from a coroutine launched in the manager's scope.
 */
package com.lanlatix.alrivio.anchor.manager

import anchormessage.AnchorMessage
import anchormessage.AnchorMessageButton
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import kotlinx.coroutines.launch
import radio.RadioOptionItem

internal class AnchorManagerHandleRadioTemplateTypeMsgClosure1x3(
    private val adapter: MultiTypeListAdapter<RadioOptionItem>,
    private val manager: AnchorManager,
    private val buttons: List<AnchorMessageButton>,
    private val message: AnchorMessage
) : Function0<Unit> {
  override fun invoke() {
    // Position of the last selected option, -1 when none is selected
    val index: Int = adapter.items.indexOfLast { it is RadioOptionItem && it.isSelected }
    if (index == -1) {
      manager.launch {
        manager.onNoOptionSelected(message.messageId, message.messageType)
      }
    } else {
      // Buttons must line up with adapter items by position. For example, a selection at index 2
      // sends buttons[2].
      manager.handleMessageButton(buttons[index], message)
    }
  }
}
