/*
 * A suspend function object that asks the call manager to rejoin and posts the operation's Result2
 * to the supplied LiveData.
 */
package com.lanlatix.alrivio.call.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.call.manager.getCallManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

internal class CallViewModelRejoinCallClosure(
    private val viewModel: CallViewModel,
    private val liveData: LiveData<Resource2<Any>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val operation = getCallManager().rejoin()
        // Runs send with the ViewModel as receiver, the same way CallViewModel publishes to its
        // own LiveData.
        with(viewModel) {
            liveData.send(operation)
        }
    }
}
