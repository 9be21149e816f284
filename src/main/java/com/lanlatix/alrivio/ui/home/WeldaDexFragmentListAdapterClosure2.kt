/*
 * Supplies a new MultiTypeAdapter each time it is invoked, so no instance is shared.
 */
package com.lanlatix.alrivio.ui.home

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter

internal object WeldaDexFragmentListAdapterClosure2 : () -> MultiTypeAdapter {
    override fun invoke(): MultiTypeAdapter = MultiTypeAdapter()
}
