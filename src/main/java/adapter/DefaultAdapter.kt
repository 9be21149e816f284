package adapter

import app.network.call.Call
import app.settings.Result2
import com.lanlatix.frame.network.socket.util.awaitResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs a call for a suspending service method: the method's continuation, its last argument,
 * receives the call's Result2.
 */
class DefaultAdapter {

    @Suppress("UNCHECKED_CAST")
    fun <ResponseT : Any> adapt(call: Call<ResponseT>, args: Array<Any?>): Any? {
        val continuation = args[args.size - 1] as Continuation<Result2<ResponseT>>
        val block: suspend () -> Result2<ResponseT> = { call.awaitResponse() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
