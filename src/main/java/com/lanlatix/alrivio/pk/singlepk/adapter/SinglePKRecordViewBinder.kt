package com.lanlatix.alrivio.pk.singlepk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cf.SinglePKRecordItem
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.data.MySinglePKResult
import com.lanlatix.alrivio.pk.databinding.SinglePkRecordItemBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.util.formatDateTime

/**
 * Renders one past single PK: creator on the left, acceptor on the right, their PK values, the
 * current user's result and when it started.
 */
class SinglePKRecordViewBinder : BaseItemBinder<SinglePKRecordItem, SinglePKRecordViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(SinglePkRecordItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SinglePKRecordItem) {
        holder.bind(item)
    }

    class ViewHolder(binding: SinglePkRecordItemBinding) : BaseViewHolder<SinglePkRecordItemBinding>(binding) {

        fun bind(data: SinglePKRecordItem) {
            val info = data.info
            binding.timeTv.text = info.pkStartTime.formatDateTime()
            binding.leftAvatar.setImageUrl(info.pkCreator.url)
            binding.leftName.text = info.pkCreator.name
            binding.leftScore.text = info.creatorPKValue.toString()
            binding.rightAvatar.setImageUrl(info.pkAcceptor?.url)
            binding.rightName.text = info.pkAcceptor?.name.orEmpty()
            binding.rightScore.text = info.acceptorPKValue.toString()
            // A PK the current user took no side in shows no result.
            binding.resultTv.text = when (info.mySinglePKResult) {
                MySinglePKResult.Win -> ResourceUtils.getString(R.string.pk_single_pk_win)
                MySinglePKResult.Lose -> ResourceUtils.getString(R.string.pk_single_pk_lose)
                MySinglePKResult.Draw -> ResourceUtils.getString(R.string.pk_single_pk_draw)
                MySinglePKResult.UnJoined -> ""
            }
        }
    }
}
