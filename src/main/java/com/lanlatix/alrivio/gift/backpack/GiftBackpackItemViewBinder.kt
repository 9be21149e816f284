/*
 * Binds one backpack entry into a grid cell, showing its image, quantity, remaining validity,
 * selected state and a customization mark. Each ViewHolder keeps the UserPackageInfo from its
 * latest bind, so a tap reports the item the recycled cell is showing now. A tap plays a
 * shrink-and-restore pulse on the icon, marks the cell selected and passes the info to the
 * listener. Binding a cell as unselected cancels any pulse and restores the icon's scale, so
 * reused cells never keep a half-shrunk icon.
 */
package com.lanlatix.alrivio.gift.backpack

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.backpack.PackageItemType
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.store.data.GoodIntimacyType
import com.lanlatix.alrivio.store.data.StoreGoodType
import giftitem.BackpackItem
import databinding.GiftBackpackItemBinding
import callback.BackpackItemSelectListener
import common.LazyFactory
import viewutil.gone
import viewutil.visible

internal class GiftBackpackItemViewBinder(
    private val listener: BackpackItemSelectListener
) :
    BaseItemBinder<BackpackItem, GiftBackpackItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = GiftBackpackItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BackpackItem) {
        holder.bind(item)
    }

    inner class ViewHolder(binding: GiftBackpackItemBinding) : BaseViewHolder<GiftBackpackItemBinding>(binding) {
        init {
            // The click reads boundInfo when the tap happens, not when the holder is created, so a
            // tap before the first bind does nothing.
            binding.root.setOnClickListener {
                boundInfo?.let { selectItem(it) }
            }
        }

        /**
         * Built on binding.icon only, so theme goods, which show themeIcon instead, get no visible
         * pulse.
         */
        private val giftIconAnimator: SelectAnimator by LazyFactory.create {
            SelectAnimator(binding.icon)
        }
        /**
         * Overwritten on every bind, because holders are reused for different items.
         */
        private var boundInfo: UserPackageInfo? = null

        fun bind(backpackItem: BackpackItem) {
            val userPackageInfo = backpackItem.info.also { boundInfo = it }
            // Both views have their visibility set on every bind, because a recycled holder may
            // last have shown the other kind of goods.
            when (StoreGoodType.fromType(userPackageInfo.goodsType)) {
                StoreGoodType.THEME -> {
                    binding.icon.gone()
                    binding.themeIcon.visible()
                    binding.themeIcon.setImageUrl(userPackageInfo.img)
                }

                else -> {
                    binding.icon.visible()
                    binding.themeIcon.gone()
                    binding.icon.setImageUrl(userPackageInfo.img)
                }
            }

            // For example, num 3 is shown as "x3".
            binding.count.text = "x${userPackageInfo.num}"

            // Couple rings hide the validity label no matter what their package type is.
            if (StoreGoodType.fromType(userPackageInfo.goodsType) == StoreGoodType.RING
                &&
                GoodIntimacyType.fromType(userPackageInfo.intimacyType) == GoodIntimacyType.Couple) {
                // 此时显示绑定和亲密度，不显示有效期
                binding.validDay.gone()
            } else {
                when (PackageItemType.fromType(userPackageInfo.type)) {
                    PackageItemType.EXP,
                    PackageItemType.GIFT -> {
                        // 经验和礼物不显示有效期
                        binding.validDay.gone()
                    }
                    else -> {
                        // 其它显示有效期
                        binding.validDay.visible()
                        // value is multiplied by 1000 to turn seconds into milliseconds; the 1000L
                        // literal keeps the product in Long range.
                        binding.validDay.text = ResourceUtils.getString(
                            R.string.common_days,
                            DateFormatter.millisToDaysCeil(userPackageInfo.value * 1000L)
                        )
                    }
                }
            }

            // Reset applies only to unselected cells, so a selected cell keeps its state across
            // rebinds.
            if (backpackItem.isSelected) {
                binding.root.isSelected = true
            } else {
                giftIconAnimator.reset()
                binding.root.isSelected = false
            }

            // 是否有定制礼物标记
            if (userPackageInfo.extraConfig?.goodsExtraType == 1) {
                binding.ivMark.visible()
                binding.ivMark.setActualImageResource(com.lanlatix.alrivio.gift.R.drawable.gift_backpack_customize_ic)
            } else {
                binding.ivMark.gone()
            }
        }

        /**
         * The cell is marked selected before the listener is notified; other cells are not
         * deselected here.
         */
        private fun selectItem(info: UserPackageInfo) {
            giftIconAnimator.play()
            binding.root.isSelected = true
            listener.onBackpackItemSelected(info)
        }
    }

    /**
     * Runs a 200 ms pulse that scales the view on both axes from 1 to 0.8 and back to 1, with both
     * animations started together.
     */
    private class SelectAnimator(private val view: View) {
        private var animatorSet: AnimatorSet = AnimatorSet()

        init {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f)
            animatorSet.play(scaleX)?.with(scaleY)

            animatorSet.duration = 200L
        }

        fun play() {
            // Repeated taps while the pulse is running are ignored, so the pulse is not restarted
            // partway through.
            if (animatorSet.isRunning) {
                return
            }
            animatorSet.start()
        }

        fun reset() {
            // Cancelling can leave the view at an in-between scale, so both axes are set back to 1
            // by hand.
            animatorSet.cancel()
            view.scaleX = 1f
            view.scaleY = 1f
        }
    }
}
