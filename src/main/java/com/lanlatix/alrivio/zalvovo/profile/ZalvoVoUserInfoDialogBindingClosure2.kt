package com.lanlatix.alrivio.zalvovo.profile

import android.view.View
import databinding.DialogCocosGameUserInfoBinding

/**
 * The binding's bind method as a function object, letting it be passed where a View-to-binding
 * function is expected.
 */
internal object ZalvoVoUserInfoDialogBindingClosure2 : Function1<View, DialogCocosGameUserInfoBinding> {
    /**
     * Delegates to the generated static bind, which looks up the dialog's views inside the given
     * root view.
     */
    override fun invoke(view: View): DialogCocosGameUserInfoBinding = DialogCocosGameUserInfoBinding.bind(view)
}
