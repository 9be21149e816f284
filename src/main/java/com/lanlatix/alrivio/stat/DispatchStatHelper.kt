package com.lanlatix.alrivio.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventValue

/**
 * Reports once that the app was opened through a dispatch link (a push or a deep link); a new
 * user's sign-up resets the flag so the link that brought them is reported with their login type.
 */
object DispatchStatHelper {
    private var dispatched = false
    private var loginType: String? = null

    fun setDispatched(dispatched: Boolean) {
        this.dispatched = dispatched
    }

    fun setLoginType(type: String) {
        loginType = type
    }

    fun reportDispatch(isLogin: Boolean) {
        if (dispatched) return
        dispatched = true
        DispatchStatEvent().apply {
            loginTypeParam.value = loginType
            loginParam.value = isLogin
        }.reportAsync()
    }
}

class DispatchStatEvent(
    override val action: EventValue = CommonEventValue.Action.EMPTY
) : AbstractEventReporter("dispatch") {
    val loginTypeParam = EventParam("login_type")
    val loginParam = EventParam("is_login")
}
