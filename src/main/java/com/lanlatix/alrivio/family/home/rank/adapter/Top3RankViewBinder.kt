/*
 * Fills the three podium slots of a family ranking from the first three entries of one
 * Top3RankItem. Each slot is one included Top3RankItemBinding. The binding extension sets its
 * background and size by rank, then its text, cover and tags. It also sets a click listener that
 * reports the family id. A slot with no entry is cleared to empty text with hidden tags, and its
 * click does nothing. All size, margin and visibility values are set again on each bind, so a
 * reused view keeps nothing from the entry it showed before.
 */
package com.lanlatix.alrivio.family.home.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.frame.util.dp
import viewutil.hide
import viewutil.show
import family.FamilyRankInfo as RankMemberItem
import rankdata.Top3RankItem
import databinding.Top3RankBinding
import databinding.Top3RankItemBinding
import listener.FamilyClickListener

class Top3RankViewBinder(
    private val listener: FamilyClickListener
) : BaseItemBinder<Top3RankItem, BaseViewHolder<Top3RankBinding>>() {

    /**
     * Selects the background drawable and the slot size; only TOP1 uses the larger frame.
     */
    enum class Rank {
        TOP1, TOP2, TOP3
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<Top3RankBinding> {
        return BaseViewHolder(Top3RankBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Top3RankBinding>, item: Top3RankItem) {
        // elementAtOrNull gives null when the list is shorter. For example, with two entries the
        // top3 slot gets null and shows an empty podium.
        holder.binding.top1.bindRankItem(item.items.elementAtOrNull(0), Rank.TOP1)
        holder.binding.top2.bindRankItem(item.items.elementAtOrNull(1), Rank.TOP2)
        holder.binding.top3.bindRankItem(item.items.elementAtOrNull(2), Rank.TOP3)
    }

    /**
     * The casts assume both the root and coverIv sit in a ConstraintLayout; a different parent
     * would throw ClassCastException.
     */
    fun Top3RankItemBinding.bindRankItem(rankItem: RankMemberItem?, rank: Rank) {
        // A null rankItem or null tags both count as no tags here, which lowers the rank label and
        // hides both tag views.
        val tags = rankItem?.tags.orEmpty()
        val empty = tags.isEmpty()

        when (rank) {
            Rank.TOP1 -> {
                rankBgIv.setImageResource(R.drawable.family_rank_1_bg)
                // Rank 1 gets a 140 by 218 frame with an 83 cover and a 24 top margin; ranks 2 and
                // 3 share 108 by 190 with a 69.5 cover and 20.
                root.layoutParams = (root.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ScreenUtil.dpToPx(140f)
                    height = ScreenUtil.dpToPx(218f)
                }
                coverIv.layoutParams = (coverIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ScreenUtil.dpToPx(83f)
                    height = ScreenUtil.dpToPx(83f)
                    topMargin = 24.dp
                }
            }
            Rank.TOP2 -> {
                rankBgIv.setImageResource(R.drawable.family_rank_2_bg)
                root.layoutParams = (root.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ScreenUtil.dpToPx(108f)
                    height = ScreenUtil.dpToPx(190f)
                }
                coverIv.layoutParams = (coverIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ScreenUtil.dpToPx(69.5f)
                    height = ScreenUtil.dpToPx(69.5f)
                    topMargin = 20.dp
                }
            }
            Rank.TOP3 -> {
                rankBgIv.setImageResource(R.drawable.family_rank_3_bg)
                root.layoutParams = (root.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ScreenUtil.dpToPx(108f)
                    height = ScreenUtil.dpToPx(190f)
                }
                coverIv.layoutParams = (coverIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ScreenUtil.dpToPx(69.5f)
                    height = ScreenUtil.dpToPx(69.5f)
                    topMargin = 20.dp
                }
            }
        }

        // Without tags the rank label moves down to fill their space
        rankNumTv.layoutParams = (rankNumTv.layoutParams as ConstraintLayout.LayoutParams).apply {
            if (empty) {
                topMargin = 16.dp
            } else {
                topMargin = 0.dp
            }
        }

        // Each text is set to an empty string when there is no entry, so a reused slot drops the
        // previous family's values.
        rankNumTv.text = rankItem?.let { ResourceUtils.getString(R.string.family_rank_top, it.ranking) } ?: ""
        coverIv.setImageUrl(rankItem?.coverUrl ?: "")
        nameTv.text = rankItem?.name ?: ""
        valueTv.text = rankItem?.rankScore?.toString() ?: ""

        // At most two tags are shown. For example, with three tags the first two are bound and the
        // third is ignored.
        when {
            empty -> {
                tag1View.hide()
                tag2View.hide()
            }
            tags.size == 1 -> {
                tag1View.show()
                tag2View.hide()
                tag1View.bindTag(tags[0])
            }
            else -> {
                tag1View.show()
                tag1View.bindTag(tags[0])
                tag2View.show()
                tag2View.bindTag(tags[1])
            }
        }

        // The listener is replaced on each bind and holds that bind's rankItem, so a tap reports
        // the family shown at the time; an empty slot ignores taps.
        root.setOnClickListener {
            rankItem ?: return@setOnClickListener
            listener.onFamilyClick(rankItem.familyId)
        }
    }
}
