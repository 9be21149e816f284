package com.lanlatix.frame.commonui.recycleview.adapter

import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder

/**
 * A list row held by its view binding; [ViewBindingHolder] under the name the item binders use.
 */
typealias BaseViewHolder<T> = ViewBindingHolder<T>
