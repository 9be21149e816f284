/*
 * Binds one game PK result into a list row, turning the rank and the diamonds into text and
 * loading the avatar from its URL.
 */
package itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.pk.data.CyriVanResult
import databinding.ItemPkResultBinding

/**
 * A row of the game PK results: rank, the user and the score the user reached.
 */
class GamePKResultItemBinder : ItemViewDelegate<CyriVanResult, ViewBindingHolder<ItemPkResultBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemPkResultBinding> {
        return ViewBindingHolder(ItemPkResultBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemPkResultBinding>, item: CyriVanResult) {
        val binding = holder.binding
        // The rank is shown as its raw value, so rank 1 reads as 1.
        binding.rank.text = item.rank.toString()
        binding.avatar.setImageUrl(item.user.avatarUrl)
        binding.name.text = item.user.name
        // The score view shows the result's diamonds as their plain toString text.
        binding.score.text = item.diamonds.toString()
    }
}
