package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.operation.brironix.data.UserBriroNixInfo
import app.settings.Result2 as Resource

/**
 * Reduces the resource to a status and loses the failure detail.
 */
internal class BaseSeatsTemplateGetBriroNixStatusClosure(private val callback: (BriroNixStatus?) -> Unit) : (Resource<UserBriroNixInfo>) -> Unit {
    override fun invoke(p1: Resource<UserBriroNixInfo>) {
        // A failure, or a status that fromValue does not map, reaches the callback as null.
        val status = p1.takeIf { it is Resource.Success }?.let { BriroNixStatus.fromValue((it as Resource.Success<UserBriroNixInfo>).data.status) }
        callback(status)
    }
}
