package com.lanlatix.alrivio.room.ludo

import android.view.View
import databinding.LudoRoomBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds an already inflated view to LudoRoomBinding, so the view must contain the layout's
 * expected children.
 */
internal object LudoRoomFragmentBindingClosure2 : FunctionReferenceImpl(1, LudoRoomBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/lanlatix/alrivio/room/databinding/FragmentLudoRoomBinding;", 0), (View) -> LudoRoomBinding {
    override fun invoke(view: View): LudoRoomBinding {
        return LudoRoomBinding.bind(view)
    }
}
