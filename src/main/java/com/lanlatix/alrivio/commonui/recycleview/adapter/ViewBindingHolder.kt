/*
 * Keeps a view binding in a RecyclerView holder built on the binding's root view.
 */
package com.lanlatix.alrivio.commonui.recycleview.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class ViewBindingHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
