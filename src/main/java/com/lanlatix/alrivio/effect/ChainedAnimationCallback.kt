/*
 * Relays step and completion events to two receivers in a fixed order: first the task's callback,
 * then the optional one.
 */
package com.lanlatix.alrivio.effect

import animtask.AnimationTask
import animcallback.AnimationCallback

class ChainedAnimationCallback(
    private val task: AnimationTask,
    private val callback: AnimationCallback?
) : AnimationCallback {

    override fun onStep(step: Int) {
        // A null receiver is skipped without affecting the other.
        task.callback()?.onStep(step)
        callback?.onStep(step)
    }

    override fun onComplete() {
        task.callback()?.onComplete()
        callback?.onComplete()
    }
}
