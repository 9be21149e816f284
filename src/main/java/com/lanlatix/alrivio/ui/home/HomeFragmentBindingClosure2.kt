package com.lanlatix.alrivio.ui.home

import android.view.View
import databinding.FragmentHomeBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps the generated bind as a one-argument function, so a view binding can be built from an
 * already-inflated view.
 */
internal object HomeFragmentBindingClosure2 :
  FunctionReferenceImpl(1, FragmentHomeBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/lanlatix/alrivio/databinding/FragmentHomeBinding;", 0),
  Function1<View, FragmentHomeBinding> {
  override fun invoke(p0: View): FragmentHomeBinding = FragmentHomeBinding.bind(p0)
}
