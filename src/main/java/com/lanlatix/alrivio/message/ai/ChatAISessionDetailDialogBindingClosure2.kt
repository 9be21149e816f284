package com.lanlatix.alrivio.message.ai

import android.view.View
import databinding.DialogChatAiSessionDetailBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor string must match the generated binding's bind(View) signature, since it
 * identifies this reference; renaming the binding class requires updating it.
 */
internal object ChatAISessionDetailDialogBindingClosure2 : FunctionReferenceImpl(1, DialogChatAiSessionDetailBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/lanlatix/alrivio/message/databinding/DialogChatAiSessionDetailBinding;", 0), Function1<View, DialogChatAiSessionDetailBinding> {
    override fun invoke(p0: View): DialogChatAiSessionDetailBinding {
        return DialogChatAiSessionDetailBinding.bind(p0)
    }
}
