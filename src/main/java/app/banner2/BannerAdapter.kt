/*
 * Shows each BannerInfo as an image item on top of the shared base banner adapter, which calls
 * onCreateHolder to inflate a binding holder and then onBindView to load the banner's image URL
 * into that holder's icon.
 */
package app.banner2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.banner.BannerAdapter as BaseBannerAdapter
import app.banner3.BannerInfo
import app.ui.binding.ImageBannerItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder as BindingViewHolder

class BannerAdapter(banners: List<BannerInfo>) :
    BaseBannerAdapter<BannerInfo, BindingViewHolder<ImageBannerItemBinding>>(banners) {

    override fun onBindView(holder: BindingViewHolder<ImageBannerItemBinding>, data: BannerInfo, position: Int, size: Int) {
        holder.binding.icon.setImageUrl(data.imageUrl)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ImageBannerItemBinding> {
        // Passing false inflates with the parent's layout params but leaves attaching to the list,
        // which adds the view itself.
        val binding: ImageBannerItemBinding =
            ImageBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

}
