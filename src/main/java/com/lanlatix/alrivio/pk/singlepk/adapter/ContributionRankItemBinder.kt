package com.lanlatix.alrivio.pk.singlepk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.pk.databinding.ContributionRankItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import pkmodel.ContributionRankItem

/**
 * Renders one contributor of a PK side: rank, avatar, name and contributed value.
 */
class ContributionRankItemBinder : BaseItemBinder<ContributionRankItem, ContributionRankItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ContributionRankItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ContributionRankItem) {
        holder.bind(item)
    }

    class ViewHolder(binding: ContributionRankItemBinding) : BaseViewHolder<ContributionRankItemBinding>(binding) {

        fun bind(data: ContributionRankItem) {
            val user = data.contributeInfo.userInfo
            binding.rankTv.text = data.rank.toString()
            binding.avatarIv.setImageUrl(user?.url)
            binding.nameTv.text = user?.name.orEmpty()
            binding.valueTv.text = data.contributeInfo.contributeValue.toString()
        }
    }
}
