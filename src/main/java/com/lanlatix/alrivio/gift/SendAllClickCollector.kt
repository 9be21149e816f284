/*
 * Routes each Unit emitted by a click flow to the fragment: the all-user send when the stored
 * select button type is AllUser and the collector allows all users, otherwise the normal gift
 * send.
 */
package com.lanlatix.alrivio.gift

import com.lanlatix.alrivio.gift.data.SelectBtnType
import com.lanlatix.alrivio.gift.data.localData.SendAllGiftLocalService
import kotlinx.coroutines.flow.FlowCollector

class SendAllClickCollector(
    private val allowAllUser: Boolean,
    private val fragment: SendGiftPanelFragment
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        return handleSendClick(value)
    }

    suspend fun handleSendClick(it: Unit) {
        // Both conditions are needed, so with allowAllUser false even an AllUser selection takes
        // the normal send.
        if (SendAllGiftLocalService.selectBtnType == SelectBtnType.AllUser.type && allowAllUser) {
            fragment.onSendAllUserClick()
        } else {
            fragment.onSendGiftClick()
        }
    }
}
