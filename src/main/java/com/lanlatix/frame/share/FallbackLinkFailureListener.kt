/*
 * When the task fails, resumes the waiting coroutine with a success that carries the given
 * fallback text, but only while the continuation's context is still active.
 */
package com.lanlatix.frame.share

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive
import app.settings.Result2

class FallbackLinkFailureListener(private val continuation:Continuation<Result2<String>>, private val text:String) : OnFailureListener {
    override fun onFailure(it: Exception) {
        if(continuation.context.isActive){
            continuation.resume(Result2.Success(text))
        }
    }
}
