/*
 * Supplies the placeholder row for the worn-medal list: it inflates the shared MedalItemBinding
 * layout and leaves it as inflated.
 */
package com.lanlatix.alrivio.medal.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import equipped.EmptyEquippedMedal
import sb.MedalItemBinding

/**
 * The worn medals' placeholder while none is worn.
 */
class EmptyMedalViewBinder : ItemViewDelegate<EmptyEquippedMedal, BaseViewHolder<MedalItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MedalItemBinding> =
        BaseViewHolder(MedalItemBinding.inflate(inflater, parent, false))

    /**
     * Nothing is bound, since an EmptyEquippedMedal carries nothing to show.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<MedalItemBinding>, item: EmptyEquippedMedal) {
    }
}
