/*
 * Contract for the call feature, covering starting, hanging up and resetting a call, checking
 * whether one is active, and supplying per-owner UI pieces. Further members, such as service and
 * getMediaConfig, come from its two parent interfaces.
 */
package com.lanlatix.alrivio.module.call

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.frame.media.IMediaHost
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import app.typed.TypedItem
import app.visibility.VisibilityController
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchCallback

interface ICallService : ServiceProvider<ICallService>, IMediaHost {

    fun startCall()

    fun hangUp()

    fun resetCall()

    fun getCallController(owner: ViewModelStoreOwner): VisibilityController?

    /**
     * The call match settings of [viewModelStoreOwner]'s screen; null while the call feature supplies none.
     */
    fun getCallMatchViewModel(viewModelStoreOwner: ViewModelStoreOwner): CallMatchCallback? = null

    /**
     * Suspending, so callers must invoke it from a coroutine.
     */
    suspend fun isInCall(): Boolean

    fun createFloatView(data: TypedItem): BaseFloatView?
}
