/*
 * Lets a list adapter match medal rows by picture, season and rank, then redraw a matched row only
 * when the medals are unequal.
 */
package com.lanlatix.alrivio.family.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.family.data.FamilyMedal

/**
 * A family's medals compared by their picture, season and rank.
 */
class FamilyMedalDiff : DiffUtil.ItemCallback<FamilyMedal>() {

    /**
     * A medal with the same picture and rank in another season counts as a different row.
     */
    override fun areItemsTheSame(oldItem: FamilyMedal, newItem: FamilyMedal): Boolean =
        oldItem.url == newItem.url && oldItem.season == newItem.season && oldItem.rank == newItem.rank

    override fun areContentsTheSame(oldItem: FamilyMedal, newItem: FamilyMedal): Boolean = oldItem == newItem
}
