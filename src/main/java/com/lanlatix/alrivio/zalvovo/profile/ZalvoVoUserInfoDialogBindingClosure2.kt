package com.lanlatix.alrivio.zalvovo.profile

import android.view.View
import databinding.DialogCocosGameUserInfoBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 reference to the binding's bind method, letting it be passed where a View-to-binding
 * function is expected.
 */
internal object ZalvoVoUserInfoDialogBindingClosure2 : FunctionReferenceImpl(
    1,
    DialogCocosGameUserInfoBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/lanlatix/alrivio/databinding/DialogCocosGameUserInfoBinding;",
    0
), Function1<View, DialogCocosGameUserInfoBinding> {
    /**
     * Delegates to the generated static bind, which looks up the dialog's views inside the given
     * root view.
     */
    override fun invoke(p1: View): DialogCocosGameUserInfoBinding = DialogCocosGameUserInfoBinding.bind(p1)
}
