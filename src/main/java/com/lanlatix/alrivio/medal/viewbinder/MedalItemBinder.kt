/*
 * Binds one medal of the medal wall to ItemMedalWallBinding. An unearned medal is dimmed and shows
 * a not-achieved status. An earned one instead shows a button that equips or unequips it through
 * the activity-scoped MedalViewModel. Tapping the row asks that view model for all medals of the
 * medal's type and routes to /medal_type_detail with them.
 */
package com.lanlatix.alrivio.medal.viewbinder

import adapter.MedalListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.medal.R
import com.lanlatix.alrivio.medal.data.MedalData
import com.lanlatix.alrivio.medal.view.setMedalUrl
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import databinding.ItemMedalWallBinding
import medalitem.DataMedalItem
import viewutil.hide
import viewutil.show
import y0.getAttachActivity

/**
 * A medal of the wall: its art, name and status; an earned one can be worn or taken off, and a
 * tap opens the detail of its type.
 */
class MedalItemBinder private constructor() : MedalListAdapter.Binder<DataMedalItem>(DataMedalItem::class.java, 2) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        BaseViewHolder(ItemMedalWallBinding.inflate(inflater, parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: DataMedalItem) {
        val binding = (holder as BaseViewHolder<ItemMedalWallBinding>).binding
        val medal = item.medalData
        binding.vMedalView.setMedalUrl(medal.url, medal.dynamicUrl)
        // Unearned medals are drawn at 40% opacity, earned ones fully opaque.
        binding.vMedalView.alpha = if (medal.isObtain) 1f else 0.4f
        binding.tvMedalName.text = medal.name
        binding.root.setOnClickListener { openMedalDetail(holder, medal) }
        // Each branch shows one of the status and equip views and hides the other, since a
        // recycled holder may still show the previous medal's state.
        if (!medal.isObtain) {
            binding.tvEquip.hide()
            binding.tvMedalStatus.show()
            binding.tvMedalStatus.setText(R.string.medal_detail_not_achieve)
            return
        }
        binding.tvMedalStatus.hide()
        binding.tvEquip.show()
        binding.tvEquip.setText(if (medal.isEquipped) R.string.medal_unequip else R.string.medal_equip)
        // isEquipped comes from the medal captured at bind time, so the click does what the label
        // showed; with no ComponentActivity hosting the row, the click does nothing.
        binding.tvEquip.setOnClickListener {
            val viewModel = viewModelOf(holder) ?: return@setOnClickListener
            if (medal.isEquipped) viewModel.unEquipMedal(medal) else viewModel.equipMedal(medal)
        }
    }

    /**
     * A provider scoped to the hosting activity returns the same MedalViewModel instance for every
     * row in that activity.
     */
    private fun viewModelOf(holder: RecyclerView.ViewHolder): MedalViewModel? {
        val activity = holder.itemView.getAttachActivity() as? ComponentActivity ?: return null
        return ViewModelProvider(activity).get(MedalViewModel::class.java)
    }

    private fun openMedalDetail(holder: RecyclerView.ViewHolder, medal: MedalData) {
        val context = holder.itemView.getAttachActivity() ?: return
        // The medals are copied into an ArrayList, which is Serializable, for the route extra; it
        // stays empty when there is no view model or getMedalData returns null.
        val medalList = ArrayList<MedalData>()
        viewModelOf(holder)?.getMedalData(medal.type)?.forEach { medalList.add(it) }
        Router.build(context, "/medal_type_detail")
            .withLong("extra_medal_type", medal.type)
            .withLong("extra_medal_selected", medal.medalId)
            .withSerializable("extra_medal_list", medalList)
            .start()
    }

    companion object {
        fun create(): MedalItemBinder = MedalItemBinder()
    }
}
