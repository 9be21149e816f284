/*
 * Dismisses the fragment when the seat operation response comes back as a success; failures and
 * other states do nothing here.
 */
package com.lanlatix.alrivio.room.member

import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse

internal class RoomMemberInfoFragmentInitViewsClosure4x2(
    private val fragment: RoomMemberInfoFragment
) : (Resource2<ApiResponse<Any>>) -> Unit {

    override fun invoke(result: Resource2<ApiResponse<Any>>) {
        if (result is Resource2.Success<ApiResponse<Any>>) {
            fragment.dismiss()
        }
    }
}
