/*
 * Maintains a tree of badge states. Each node publishes a DotState through a MediatorLiveData that
 * listens to every child's mediator, so a change in a child makes this node recompute its state
 * from all children and publish it. Updates therefore climb toward the root. Leaves are driven
 * directly through show and hide. Mediator sources only fire while the mediator has an active
 * observer, so a parent recomputes only while something observes it.
 */
package com.lanlatix.frame.dot

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.isMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

open class Dot(val children: ArrayList<Dot>, val tag: String) : CoroutineScope {

    /**
     * The supervisor job lets one failing coroutine leave its sibling coroutines running, and work
     * defaults to the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.mainDispatcher())

    private val mediator = MediatorLiveData<DotState>()
    private val liveData: LiveData<DotState> = mediator

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Renames the generated getter so it does not clash on the JVM with getObserver().
     */
    @get:JvmName("observerValue")
    private val observer: Observer<DotState> by lazy {
        Observer {
            collectChildren()
        }
    }

    /**
     * This relies on the lazy observer being declared above this block, so its delegate already
     * exists when the children are registered.
     */
    init {
        children.forEach { child ->
            mediator.addSource(child.mediator, getObserver())
        }
    }

    // Merges the children's states: numbers add up, the first shown text wins, otherwise a plain dot.
    private fun collectChildren() {
        if (children.isEmpty()) {
            getState()?.let {
                updateState(it)
            }
            return
        }

        var newNum = 0
        var newText = ""
        var newNormalShow = false
        // Example: a shown NumDot(2), a shown NumDot(3) and a shown TextDot("new") give NumDot(5),
        // since a positive count beats text and text beats a plain dot.
        loop@ for (child in children) {
            val state = child.getState()
            when (state) {
                is NumDot -> {
                    if (state.show) {
                        newNum += state.num
                    }
                }
                is TextDot -> {
                    if (state.show && newText.isEmpty()) {
                        newText = state.text
                    }
                }
                is NormalDot -> {
                    if (newNormalShow || state.show) {
                        newNormalShow = true
                    } else {
                        continue@loop
                    }
                }
                null -> {}
            }
        }
        when {
            newNum > 0 -> {
                updateState(NumDot(newNum))
            }
            newText.isNotEmpty() -> {
                updateState(TextDot(newText, true))
            }
            else -> {
                updateState(NormalDot(newNormalShow))
            }
        }
    }

    fun getState() = mediator.value

    fun getLiveData(): LiveData<DotState> = liveData

    protected fun getObserver() = observer

    @CallSuper
    fun show(entity: DotState) {
        updateState(entity)
    }

    @CallSuper
    fun hide() {
        // Flips show on the current object itself and republishes that same object; it does
        // nothing before any state has been set.
        getState()?.let {
            it.show = false
            updateState(it)
        }
    }

    /**
     * setValue delivers synchronously on the main thread, while postValue hands off to it, and
     * several posts before delivery leave only the last one.
     */
    protected fun updateState(state: DotState) {
        if (isMainThread()) {
            mediator.value = state
        } else {
            mediator.postValue(state)
        }
    }
}
