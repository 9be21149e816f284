/*
 * Binds one friend-family rank row: the cover image, name, friend and follower counts, and a
 * horizontal strip of member avatars shown by a nested list. The ViewHolder is an inner class, so
 * its cover click can reach the binder's shared listener. Each bind stores the bound item, and a
 * click reports that item's id.
 */
package com.lanlatix.alrivio.family.home.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.R
import decoration.SpaceItemDecoration
import binder.FamilyRankUserViewBinder
import common.fastLazy
import family.FriendInfo as FamilyRankUserItem
import family.FriendFamilyInfo as FriendFamilyRankItem
import databinding.FriendFamilyRankBinding
import listener.FamilyClickListener

/**
 * Binder for one friend-family rank row; every holder it creates reports cover clicks to the same
 * listener.
 */
class FriendFamilyRankViewBinder(
    private val listener: FamilyClickListener
) : BaseItemBinder<FriendFamilyRankItem, FriendFamilyRankViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: FriendFamilyRankItem) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(FriendFamilyRankBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: FriendFamilyRankBinding) : BaseViewHolder<FriendFamilyRankBinding>(binding) {

        /**
         * Set by bindItem and read by the cover click; stays null until the first bind, so an
         * earlier click does nothing.
         */
        private var item: FriendFamilyRankItem? = null

        /**
         * Each holder owns its own adapter; init touches it first, so it is built along with the
         * holder.
         */
        private val usersAdapter by fastLazy { MultiTypeAdapter() }

        init {
            // The user item type is registered here, before the adapter is attached; list items of
            // any other type have no binder.
            usersAdapter.register(FamilyRankUserItem::class.java, FamilyRankUserViewBinder())
            binding.usersRv.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.usersRv.addItemDecoration(SpaceItemDecoration(8f, 0f, 0f))
            binding.usersRv.adapter = usersAdapter

            // Set once per holder instead of per bind. It reads the field when tapped, so a
            // recycled holder reports the item it shows now.
            binding.coverIv.setOnClickListener {
                val item = item ?: return@setOnClickListener
                listener.onFamilyClick(item.id)
            }
        }

        fun bindItem(item: FriendFamilyRankItem) {
            this.item = item
            binding.coverIv.setImageUrl(item.coverUrl)
            binding.nameTv.text = item.name
            binding.friendNumTv.text = ResourceUtils.getString(R.string.family_friend_num, item.friendNum)
            binding.followNumTv.text = ResourceUtils.getString(R.string.family_followed_users_num, item.followNum)
            // The whole user list is replaced on each bind, so the full refresh below redraws the
            // nested list for the new family.
            usersAdapter.items = item.userInfoList
            usersAdapter.notifyDataSetChanged()
        }
    }
}
