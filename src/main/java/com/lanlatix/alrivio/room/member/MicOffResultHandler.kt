/*
 * Closes the member info fragment once the mic-off seat operation succeeds; failures and other
 * states leave it open.
 */
package com.lanlatix.alrivio.room.member

import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse

internal class MicOffResultHandler(
    private val fragment: RoomMemberInfoFragment
) : (Resource2<ApiResponse<Any>>) -> Unit {

    override fun invoke(result: Resource2<ApiResponse<Any>>) {
        if (result is Resource2.Success) {
            fragment.dismiss()
        }
    }
}
