/*
 * Adapts a Kotlin lambda to a Play services OnSuccessListener, forwarding the nullable success
 * result to it unchanged.
 */
package com.lanlatix.frame.share

import com.google.android.gms.tasks.OnSuccessListener

class FunctionSuccessListener(val function: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function.invoke(result)
    }
}
