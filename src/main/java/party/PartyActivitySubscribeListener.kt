/*
 * Lambda-friendly callback for clicks on a party activity's subscribe control.
 */
package party

import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo

fun interface PartyActivitySubscribeListener {

    // 点击预约的回调
    fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, isToSubscribe: Boolean)
}
