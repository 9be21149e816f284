/*
 * Builds lazy ViewModel delegates for a ViewComponent, scoped either to its parent fragment or
 * activity, or to its activity alone. Both inline helpers feed createViewModelLazy, and the store
 * and factory are resolved only when the Lazy is first read.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import kotlin.reflect.KClass

@MainThread
fun <VM : ViewModel> ViewComponent.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Without a given factory, the application's AndroidViewModelFactory is used. It is looked up
    // on first read of the Lazy, so the component must be attached to an activity by then or
    // IllegalStateException is thrown.
    val factoryPromise = factoryProducer ?: {
        val app = activity?.application ?: throw IllegalStateException(
            "ViewModel can be accessed only when Fragment is attached"
        )
        ViewModelProvider.AndroidViewModelFactory.getInstance(app)
    }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}

/**
 * ViewModel scoped to the component's parent fragment, or to its activity when it has none.
 */
@MainThread
inline fun <reified VM : ViewModel> ViewComponent.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = ViewModelExtViewModelsClosure(this),
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = createViewModelLazy(VM::class, ViewModelExtViewModelsClosure2(ownerProducer), factoryProducer)

/**
 * ViewModel scoped to the component's activity, shared by every component of that activity.
 */
@MainThread
inline fun <reified VM : ViewModel> ViewComponent.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = createViewModelLazy(VM::class, ViewModelExtActivityViewModelsClosure(this), factoryProducer)
