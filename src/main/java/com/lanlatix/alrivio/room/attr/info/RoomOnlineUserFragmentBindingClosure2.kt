package com.lanlatix.alrivio.room.attr.info

import android.view.View
import com.lanlatix.alrivio.room.databinding.FragmentRoomOnlineUserBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to the generated binding's static bind, so the binding can be created from an
 * already inflated view.
 */
internal object RoomOnlineUserFragmentBindingClosure2 : FunctionReferenceImpl(1, FragmentRoomOnlineUserBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/lanlatix/alrivio/room/databinding/FragmentRoomOnlineUserBinding;", 0), (View) -> FragmentRoomOnlineUserBinding {
    override fun invoke(view: View): FragmentRoomOnlineUserBinding {
        return FragmentRoomOnlineUserBinding.bind(view)
    }
}
