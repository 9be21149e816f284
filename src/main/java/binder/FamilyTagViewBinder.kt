/*
 * Acts as the delegate for FamilyTag cells. Each cell is one image loaded from the tag's url on
 * every bind, and it has no click handling.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemFamilyMiniTagBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.family.data.FamilyTag
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder

/**
 * A family's tag: its picture.
 */
class FamilyTagViewBinder : ItemViewDelegate<FamilyTag, BaseViewHolder<ItemFamilyMiniTagBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFamilyMiniTagBinding> =
        BaseViewHolder(ItemFamilyMiniTagBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemFamilyMiniTagBinding>, item: FamilyTag) {
        // Because the url is set on every bind, a recycled cell switches to the picture of the new
        // tag.
        holder.binding.tagIv.setImageUrl(item.url)
    }
}
