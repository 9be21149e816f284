/*
 * Acts as the delegate for FamilyMedal cells. Drawing the medal is left to medalView's bindMedal,
 * and this binder only wires the tap to the FamilyClickListener given at construction.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemFamilyMiniMedalBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.family.data.FamilyMedal
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import listener.FamilyClickListener

/**
 * A family's medal; a tap tells [listener].
 */
class FamilyMedalViewBinder(private val listener: FamilyClickListener) :
    ItemViewDelegate<FamilyMedal, BaseViewHolder<ItemFamilyMiniMedalBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFamilyMiniMedalBinding> =
        BaseViewHolder(ItemFamilyMiniMedalBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemFamilyMiniMedalBinding>, item: FamilyMedal) {
        holder.binding.medalView.bindMedal(item)
        // The listener is set again on each bind so that a recycled cell reports the medal it
        // shows now, not an earlier one.
        holder.binding.root.setOnClickListener { listener.onFamilyMedalClick(item) }
    }
}
