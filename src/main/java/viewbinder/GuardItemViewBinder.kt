package viewbinder

import androidx.recyclerview.widget.DiffUtil
import v7.FamilyService

/**
 * Diffs the guard list's rows by their own comparisons.
 */
class GuardItemViewBinder : DiffUtil.ItemCallback<FamilyService>() {
    override fun areItemsTheSame(oldItem: FamilyService, newItem: FamilyService): Boolean =
        oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: FamilyService, newItem: FamilyService): Boolean =
        oldItem.areContentsTheSame(newItem)
}
