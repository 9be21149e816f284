package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.operation.brironix.data.UserBriroNixInfo
import app.settings.Result2 as Resource

/**
 * Reduces the resource to a status and loses the failure detail.
 */
internal class BaseSeatsTemplateGetBriroNixStatusClosure(private val callback: (BriroNixStatus) -> Unit) : (Resource<UserBriroNixInfo?>) -> Unit {
    override fun invoke(result: Resource<UserBriroNixInfo?>) {
        // A failure, a missing info, or a status that fromStatus does not map never reaches the
        // callback.
        val status = (result as? Resource.Success<UserBriroNixInfo?>)?.data?.let { BriroNixStatus.fromStatus(it.status) }
        status?.let(callback)
    }
}
