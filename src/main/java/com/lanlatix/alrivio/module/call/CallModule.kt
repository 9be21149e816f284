/*
 * Gives the rest of the app one object for the call feature. The object is registered as a
 * BaseDynamicModule keyed by ICallService and also implements ICallService itself. Every interface
 * method on CallModule forwards to `service`, which comes from the base class. createService
 * builds an implementation whose methods do nothing and return false or null. Callers therefore
 * depend only on CallModule and never on a concrete call implementation.
 */
package com.lanlatix.alrivio.module.call

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.media.MediaConfig
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import app.typed.TypedItem
import app.visibility.VisibilityController

object CallModule : BaseDynamicModule<ICallService>(ICallService::class), ICallService {
    override val featureName: String
        get() = "call"

    /**
     * In the object returned here, isInCall is false and every nullable getter returns null,
     * including its own service property.
     */
    override fun createService(): ICallService {
        return object : ICallService {
            override val service: ICallService?
                get() = null

            override suspend fun isInCall(): Boolean {
                return false
            }

            override fun getMediaConfig(): MediaConfig? {
                return null
            }

            override fun startCall() {
            }

            override fun hangUp() {
            }

            override fun resetCall() {
            }

            override fun getCallController(owner: ViewModelStoreOwner): VisibilityController? {
                return null
            }

            override fun createFloatView(data: TypedItem): BaseFloatView? {
                return null
            }
        }
    }

    override suspend fun isInCall(): Boolean {
        return service.isInCall()
    }

    override fun getMediaConfig(): MediaConfig? {
        return service.getMediaConfig()
    }

    override fun startCall() {
        service.startCall()
    }

    override fun hangUp() {
        service.hangUp()
    }

    override fun resetCall() {
        service.resetCall()
    }

    override fun getCallController(owner: ViewModelStoreOwner): VisibilityController? {
        return service.getCallController(owner)
    }

    /**
     * The object from createService does not override this method, so it inherits the interface
     * default and returns null.
     */
    override fun getCallMatchViewModel(viewModelStoreOwner: ViewModelStoreOwner) = service.getCallMatchViewModel(viewModelStoreOwner)

    override fun createFloatView(data: TypedItem): BaseFloatView? {
        return service.createFloatView(data)
    }
}
