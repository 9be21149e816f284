/*
 * An item binder for a list section that holds a banner carousel. Banner setup happens once in
 * onCreateViewHolder: the loop time, lifecycle observer, corner rounding, a circle indicator,
 * click handling, and attaching a shared adapter. Each bind afterwards only swaps that adapter's
 * items for the section's banner list. A click on a valid banner reports a statistics event
 * carrying the link, opens the link through the router when an activity can be found, and reports
 * an anchor action if the link is non-empty.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.module.anchor.AnchorModule
import app.banner2.BannerAdapter
import app.banner3.BannerInfo
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import com.lanlatix.alrivio.room.databinding.RoomListTopBannerBinding
import common.LazyFactory
import router.UrlRouter
import statistics.StatisticsEvent
import viewutil.ViewVisibilityUtils

internal class RoomListTopBannerItemViewBinder(private val lifecycleOwner: LifecycleOwner) : BaseItemBinder<RoomListBannerSection, BaseViewHolder<RoomListTopBannerBinding>>() {

    /**
     * One adapter per binder instance is given to every holder this binder creates. Binding any
     * section therefore replaces the items seen by all of those holders.
     */
    private val bannerAdapter by LazyFactory.create { BannerAdapter(emptyList()) }

    override fun onBindViewHolder(holder: BaseViewHolder<RoomListTopBannerBinding>, item: RoomListBannerSection) {
        // The holder is ignored here because all banner configuration was already done when the
        // holder was created.
        bannerAdapter.setItems(item.bannerList)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<RoomListTopBannerBinding> {
        return BaseViewHolder(
            RoomListTopBannerBinding.inflate(inflater, parent, false).apply {
                banner.apply {
                    // Pages advance every 3000 ms. The dp values go through dpToPx, so the 10dp
                    // rounding, 5dp dots and 6dp spacing scale with screen density.
                    setLoopTime(3000L)
                    addBannerLifecycleObserver(lifecycleOwner)
                    setBannerRound(ScreenUtil.dpToPx(10f))
                    setIndicator(CircleIndicator(context))
                    setAdapter(bannerAdapter)
                    indicator.indicatorConfig.setNormalWidth(ScreenUtil.dpToPx(5f))
                    indicator.indicatorConfig.setNormalColor(ResourceUtils.getColor(R.color.color_80FFFFFF))
                    indicator.indicatorConfig.setSelectedWidth(ScreenUtil.dpToPx(5f))
                    indicator.indicatorConfig.setSelectedColor(ResourceUtils.getColor(R.color.white))
                    indicator.indicatorConfig.setIndicatorSpace(ScreenUtil.dpToPx(6f))
                    setOnBannerListener { data, _ ->
                        val bannerInfo = data as? BannerInfo ?: return@setOnBannerListener
                        // A click is ignored when the data is not a BannerInfo or its image URL is
                        // empty. In that case no event is reported, nothing is opened and no
                        // anchor action is recorded.
                        if (bannerInfo.imageUrl.isEmpty()) {
                            return@setOnBannerListener
                        }
                        // The statistics event is reported before navigation, so it is sent even
                        // when no activity can be found to open the link.
                        val event = StatisticsEvent(CommonEventValue.Action.BTN_CLICK)
                        event.url.setValue(bannerInfo.link)
                        event.report()
                        // The router is called only when an activity is found from the banner
                        // view. A non-empty link still triggers the anchor report below even if no
                        // activity was found.
                        ViewVisibilityUtils.getActivity(this@apply)?.let {
                            UrlRouter.open(
                                it,
                                bannerInfo.link
                            )
                        }
                        // An empty link still reaches the router above, but the anchor action is
                        // reported only for non-empty links.
                        if (bannerInfo.link.isNotEmpty()) {
                            AnchorModule.reportAnchorAction(AnchorActionType.OPEN_ACTIVITY_BANNER)
                        }
                    }
                }
            }
        )
    }
}
