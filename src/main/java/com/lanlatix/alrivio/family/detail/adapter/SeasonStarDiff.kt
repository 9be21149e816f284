/*
 * Hands both DiffUtil checks to the star's own isSameItem and isSameContent comparisons.
 */
package com.lanlatix.alrivio.family.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import family.FamilyStarInfo as SeasonStar

/**
 * Season stars compared as the star compares itself.
 */
class SeasonStarDiff : DiffUtil.ItemCallback<SeasonStar>() {

    /**
     * Decides whether an old and a new star are the same row, so DiffUtil can move it instead of
     * removing it and inserting it again.
     */
    override fun areItemsTheSame(oldItem: SeasonStar, newItem: SeasonStar): Boolean = oldItem.isSameItem(newItem)

    /**
     * DiffUtil asks this only for pairs that passed the check above; false redraws that row in
     * place.
     */
    override fun areContentsTheSame(oldItem: SeasonStar, newItem: SeasonStar): Boolean = oldItem.isSameContent(newItem)
}
