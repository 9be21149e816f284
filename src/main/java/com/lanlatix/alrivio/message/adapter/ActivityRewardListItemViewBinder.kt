/*
 * Binds one activity-reward message card in a multi-type list, showing a title and a formatted
 * time and filling a nested five-column grid with the item's reward packages drawn by
 * ActivityRewardPackageItemViewBinder. Each holder stores its last bound item in currentItem, so
 * the jump button's listener, set once at construction, always acts on the item the holder
 * currently shows. A click opens the item's jumpUrl on the full-screen web route, or shows an
 * "activity ended" toast once endTime has passed.
 */
package com.lanlatix.alrivio.message.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.R
import databinding.ActivityRewardListItemBinding
import app.decor.GridSpacingItemDecoration
import density.DensityUtils
import lazyutil.createLazy
import model.ActivityRewardItem
import model.ActivityRewardPackageItem
import toast.ToastUtil
import viewutil.gone
import viewutil.visible

class ActivityRewardListItemViewBinder : BaseItemBinder<ActivityRewardItem, ActivityRewardListItemViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: ActivityRewardListItemBinding) :
        BaseViewHolder<ActivityRewardListItemBinding>(binding) {

        private val listAdapter by createLazy {
            MultiTypeListAdapter<ActivityRewardPackageItem>()
        }

        /**
         * Set on every bind and read by the click handler; while still null, clicks do nothing.
         */
        var currentItem: ActivityRewardItem? = null

        /**
         * Setup runs once per holder, not per bind, so listeners, adapter and grid are not rebuilt
         * when the holder is recycled.
         */
        init {
            initViews()
        }

        private fun initViews() {
            // Must be registered before bindItem calls updateItems, or the nested adapter has no
            // binder for ActivityRewardPackageItem.
            listAdapter.register(ActivityRewardPackageItem::class.java, ActivityRewardPackageItemViewBinder())
            binding.ivMessageIcon.setActualImageResource(com.lanlatix.alrivio.message.R.drawable.message_activity_msg_ic)
            // The handler reads currentItem at click time, so it stays correct after the holder is
            // rebound to another item.
            binding.ivJump.setOnClickListener {
                openActivityPage(this, it)
            }
            binding.recyclerView.run {
                // Keeps the inner grid from scrolling on its own inside the outer list.
                this.setNestedScrollingEnabled(false)
                this.adapter = listAdapter
                this.layoutManager =
                    GridLayoutManager(
                        context,
                        5
                    )
                // The check stops a second spacing decoration from being stacked on the same
                // RecyclerView, which would double the gaps.
                if (itemDecorationCount == 0) {
                    // Uses the same span count of 5 as the layout manager, with 8dp spacing
                    // values.
                    addItemDecoration(GridSpacingItemDecoration(5, DensityUtils.dp2px(8), DensityUtils.dp2px(8), false))
                }
            }
        }

        fun bindItem(item: ActivityRewardItem) {
            this.currentItem = item

            if (item.title.isNotEmpty()) {
                binding.tvMsgTitle.visible()
                binding.tvMsgTitle.text = item.title
            } else {
                binding.tvMsgTitle.gone()
            }

            // A time of 0 means no timestamp, so the time line is hidden instead of formatting a
            // zero epoch.
            if (item.time == 0L) {
                binding.tvTimeLine.gone()
            } else {
                binding.tvTimeLine.visible()
                binding.tvTimeLine.text = DateFormatter.formatTimeLine(item.time)
            }

            // Replaces the grid contents with this item's rewards on every bind.
            listAdapter.updateItems(item.rewards)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: ActivityRewardItem
    ) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(ActivityRewardListItemBinding.inflate(inflater, parent, false))
    }

    private fun openActivityPage(
        holder: ViewHolder,
        view: View
    ) {
        // 处理点击事件，打开活动页面
        val currentItem = holder.currentItem ?: return
        if (currentItem.jumpUrl.isEmpty()) return
        // endTime is compared with the current epoch milliseconds; an endTime even one millisecond
        // in the past shows the toast instead of navigating.
        if (currentItem.endTime < System.currentTimeMillis()) {
            ToastUtil.show(ResourceUtils.getString(R.string.common_activity_end))
        } else {
            // Navigation needs the foreground activity; if there is none, the click is silently
            // dropped.
            val context = AppUtil.currentActivity() ?: return
            Router.build(context, "/web/full_screen")
                .withString("extra_url", currentItem.jumpUrl)
                .start()
        }
    }

}
