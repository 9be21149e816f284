/*
 * Fills each result row from a MicCharmPKResult on every bind. All four views are set each time,
 * so a reused row keeps nothing from its previous item.
 */
package viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.game.data.MicCharmPKResult
import databinding.ItemPkResultBinding

/**
 * A row of the mic charm PK results: rank, the user and the diamonds the user got.
 */
class MicCharmPKResultViewBinder : ItemViewDelegate<MicCharmPKResult, ViewBindingHolder<ItemPkResultBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemPkResultBinding> {
        return ViewBindingHolder(ItemPkResultBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemPkResultBinding>, item: MicCharmPKResult) {
        val binding = holder.binding
        // Shown through toString with no ordinal or padding, so rank 3 reads "3".
        binding.rank.text = item.rank.toString()
        binding.avatar.setImageUrl(item.user.avatarUrl)
        binding.name.text = item.user.name
        // Written with toString as well, so no separators or units are added.
        binding.score.text = item.diamonds.toString()
    }
}
