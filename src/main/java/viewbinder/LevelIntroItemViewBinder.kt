/*
 * Fills a reused row from a LevelIntroItem on every bind. The description line collapses when the
 * item has none.
 */
package viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.level.viewmodel.LevelIntroItem
import databinding.LevelIntroItemBinding
import viewutil.gone
import viewutil.visible

/**
 * A way to earn experience: its icon, its name and how much it gives.
 */
class LevelIntroItemViewBinder : ItemViewDelegate<LevelIntroItem, ViewBindingHolder<LevelIntroItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<LevelIntroItemBinding> {
        // Parent is passed only to give the row its layout params; attaching the row is left to
        // the list.
        return ViewBindingHolder(LevelIntroItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<LevelIntroItemBinding>, item: LevelIntroItem) {
        val binding = holder.binding
        binding.ivIcon.setImageResource(item.icon)
        binding.tvTitle.text = item.title
        binding.tvDesc.text = item.desc
        // Rows are reused, so both branches are needed: a row hidden for a null description must
        // be shown again when it is bound to an item that has one.
        if (item.desc == null) binding.tvDesc.gone() else binding.tvDesc.visible()
    }
}
