/*
 * Acts as the delegate for FamilySeasonScore rows. Each bind turns the item's map from score type
 * to points into one block of text with one line per entry. typeName maps each
 * FamilySeasonScoreType to a label string, which receives the points as its format argument.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.data.FamilySeasonScoreType
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.ItemFamilyContributeScoreBinding
import family.FamilySeasonScore

/**
 * One day of the own contribution score: the day, then the points of each kind, one a line.
 */
class FamilyContributeScoreViewBinder : ItemViewDelegate<FamilySeasonScore, BaseViewHolder<ItemFamilyContributeScoreBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFamilyContributeScoreBinding> =
        BaseViewHolder(ItemFamilyContributeScoreBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemFamilyContributeScoreBinding>, item: FamilySeasonScore) {
        holder.binding.tvDate.text = item.date
        // Entries are sorted by type key, so the lines keep a fixed order whatever order the map
        // has. For example, {2: 5, 1: 10} puts the type 1 line first and the type 2 line second,
        // joined by a newline. An empty map gives empty text.
        holder.binding.tvPoints.text = item.type2Points.entries.sortedBy { it.key }.joinToString("\n") {
            ResourceUtils.getString(typeName(FamilySeasonScoreType.fromType(it.key)), it.value)
        }
    }

    /**
     * Every type other than the three named ones, including whatever fromType returns for an
     * unlisted key, shares the "other" label.
     */
    private fun typeName(type: FamilySeasonScoreType): Int = when (type) {
        FamilySeasonScoreType.SEND_GIFT -> R.string.family_score_send_gift
        FamilySeasonScoreType.RECEIVE_GIFT -> R.string.family_score_receive_gift
        FamilySeasonScoreType.ACTIVITY -> R.string.family_score_activity
        else -> R.string.family_score_other
    }
}
