package com.lanlatix.alrivio.medal.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import databinding.ItemMedalEmptyBinding
import equipped.EmptyEquippedMedal

/**
 * The worn medals' placeholder while none is worn.
 */
class EmptyMedalViewBinder : ItemViewDelegate<EmptyEquippedMedal, BaseViewHolder<ItemMedalEmptyBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemMedalEmptyBinding> =
        BaseViewHolder(ItemMedalEmptyBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemMedalEmptyBinding>, item: EmptyEquippedMedal) {
    }
}
