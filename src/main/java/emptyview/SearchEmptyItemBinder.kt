/*
 * Creates the search-empty row with a fixed icon and text when the holder is made. The row shows
 * nothing taken from the item, so binding does no work.
 */
package emptyview

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.attr.data.SearchEmptyItem
import com.lanlatix.frame.aab.util.ResourceUtils

/**
 * The row a member search shows when nothing matches; [gameStyle] colours its text for the game
 * rooms' screens.
 */
class SearchEmptyItemBinder(
    private val gameStyle: Boolean = false
) : ItemViewDelegate<SearchEmptyItem, ViewBindingHolder<ItemSearchEmptyBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemSearchEmptyBinding> {
        val binding = ItemSearchEmptyBinding.inflate(inflater, parent, false)
        binding.ivEmpty.setImageResource(R.drawable.commonui_search_empty_ic)
        binding.tvEmpty.setText(R.string.commonui_search_empty)
        // gameStyle is fixed per binder, so every row it creates gets the same colour; without it
        // the text keeps the layout's own colour.
        if (gameStyle) binding.tvEmpty.setTextColor(ResourceUtils.getColor(R.color.search_empty_game_text))
        return ViewBindingHolder(binding)
    }

    /**
     * Left empty because all of the row's content was set at creation.
     */
    override fun onBindViewHolder(holder: ViewBindingHolder<ItemSearchEmptyBinding>, item: SearchEmptyItem) {}
}
