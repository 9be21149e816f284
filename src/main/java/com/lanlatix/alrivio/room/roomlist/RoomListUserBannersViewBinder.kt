/*
 * Shows a room-list row containing an image banner carousel. Every view holder this binder creates
 * uses the same lazily built adapter, and each bind replaces that adapter's items with the item's
 * banners. Tapping a banner that has an image reports a click, opens the banner's link in the host
 * Activity, and records an anchor action when the link is not empty.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.widget.banner.Banner
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import app.banner2.BannerAdapter
import app.banner3.BannerInfo
import com.lanlatix.alrivio.module.anchor.AnchorModule
import common.fastLazy
import statistics.StatisticsEvent
import viewext.getActivity
import router.UrlRouter
import com.lanlatix.alrivio.room.databinding.RoomListUserBannersBinding

class RoomListUserBannersViewBinder(private val lifecycleOwner: LifecycleOwner) :
    BaseItemBinder<RoomListUserBannersItem, BaseViewHolder<RoomListUserBannersBinding>>() {

    /**
     * There is one adapter per binder instance, and every banner this binder inflates is attached
     * to it, so binding one item changes the banners in every row this binder has created.
     */
    private val bannerAdapter by fastLazy { BannerAdapter(emptyList()) }

    private fun onBannerClick(
        banner: Banner<*, *>,
        data: Any?,
        position: Int
    ) {
        // The handler quits silently when the data is null or not a BannerInfo, and also when the
        // banner has no image URL.
        val bannerInfo = data as? BannerInfo ?: return
        if (bannerInfo.imageUrl.isEmpty()) return

        StatisticsEvent(CommonEventValue.Action.BTN_CLICK).run {
            url.setValue(bannerInfo.link)
            report()
        }
        // The link opens only if an Activity can be found from the banner view, but the click has
        // already been reported either way.
        banner.getActivity()?.let { UrlRouter.open(it, bannerInfo.link) }
        // This depends only on the link being non-empty, not on whether the router actually opened
        // it.
        if (bannerInfo.link.isNotEmpty()) {
            AnchorModule.reportAnchorAction(AnchorActionType.OPEN_ACTIVITY_BANNER)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<RoomListUserBannersBinding> {
        val binding = RoomListUserBannersBinding.inflate(inflater, parent, false)
        binding.banner.apply {
            setLoopTime(3000L)
            addBannerLifecycleObserver(lifecycleOwner)
            // Sizes are given in dp and converted to pixels for the device's density.
            setBannerRound(ScreenUtil.dp2px(10f))
            setIndicator(CircleIndicator(context))
            setAdapter(bannerAdapter)
            indicator.indicatorConfig.apply {
                setNormalWidth(ScreenUtil.dp2px(5f))
                setNormalColor(ResourceUtils.getColor(R.color.color_80FFFFFF))
                setSelectedWidth(ScreenUtil.dp2px(5f))
                setSelectedColor(ResourceUtils.getColor(R.color.white))
                setIndicatorSpace(ScreenUtil.dp2px(6f))
            }
            // Inside apply, this is the Banner, which lets onBannerClick find the Activity from
            // the view.
            setOnBannerListener { data, position -> onBannerClick(this, data, position) }
        }
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<RoomListUserBannersBinding>,
        item: RoomListUserBannersItem
    ) {
        // This replaces the items on the shared adapter rather than on an adapter belonging to
        // this holder.
        bannerAdapter.setItems(item.banners)
    }
}
