/*
 * Registers, when the owner is created, a result launcher under key "RingList" with
 * RingListContract, and passes any returned ring to the subclass's onRingSelected. launchRingList
 * needs onCreate to have run first, since the lateinit launcher is unset until then. The remaining
 * lifecycle callbacks do nothing.
 */
package com.lanlatix.alrivio.couple.ringlist

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.store.data.RingInfo

abstract class RingListLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    private lateinit var ringListLauncher: ActivityResultLauncher<RingListRequest>

    fun launchRingList(ringInfo: RingInfo?) {
        ringListLauncher.launch(RingListRequest(ringInfo))
    }

    abstract fun onRingSelected(ringInfo: RingInfo)

    override fun onCreate(owner: LifecycleOwner) {
        ringListLauncher = registry.register("RingList", owner, RingListContract()) {
            // A null result, or one carrying no ring, produces no callback.
            it?.ringInfo?.let(::onRingSelected)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) = Unit
    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onResume(owner: LifecycleOwner) = Unit
    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit
}
