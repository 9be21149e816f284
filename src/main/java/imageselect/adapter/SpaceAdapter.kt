/*
 * Renders a blank spacer row whose height comes from the item, in pixels as layout params use.
 */
package imageselect.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemSpaceBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder as BindingViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.imageselect.model.SpaceInfo

class SpaceAdapter : ItemViewDelegate<SpaceInfo, BindingViewHolder<ItemSpaceBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemSpaceBinding> {
        val binding = ItemSpaceBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSpaceBinding>, item: SpaceInfo) {
        // Inflating with a parent gives the root layout params from that parent, so they are not
        // null here.
        val param = holder.binding.root.layoutParams
        param.height = item.height
        // Assigning the params back requests a relayout; changing the height field alone would
        // not.
        holder.binding.root.layoutParams = param
    }
}
