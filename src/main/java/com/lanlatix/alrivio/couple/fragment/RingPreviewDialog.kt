package com.lanlatix.alrivio.couple.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.couple.databinding.DialogRingPreviewBinding
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.store.data.RingInfo
import com.lanlatix.alrivio.module.store.data.RingInfo as ChosenRing

/**
 * The ring viewer (`/couple_ring_view`): pages through [ringList] from [ringInfo], each ring's preview
 * playing, with its title, description and price. The bottom button, shown only with a [bottomTitle]
 * (buy in the store, equip in the love house and the ring list), hands the shown ring to the page's
 * couple ring view model and closes; the ring the couple already uses ([currencyCpUsingRingId]) cannot be
 * chosen again.
 */
class RingPreviewDialog : BaseDialogFragment(R.layout.dialog_ring_preview) {

    private val binding: DialogRingPreviewBinding by viewBinding(DialogRingPreviewBinding::bind)

    var ringInfo: RingInfo? = null

    var currencyCpUsingRingId: Long = 0L

    var ringList: ArrayList<RingInfo>? = null

    var bottomTitle: String? = null

    private val rings: List<RingInfo>
        get() = ringList?.takeIf { it.isNotEmpty() } ?: listOfNotNull(ringInfo)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binder fills the four fields from the arguments the callers put.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener { dismiss() }
        binding.vpRing.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = rings.size

            override fun createFragment(position: Int): Fragment {
                return RingPreviewFragment().apply {
                    arguments = Bundle().apply { putParcelable("RingPreviewRingInfo", rings[position]) }
                }
            }
        }
        binding.vpRing.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showRing(rings[position])
            }
        })
        val start = rings.indexOfFirst { it.id == ringInfo?.id }.coerceAtLeast(0)
        binding.vpRing.setCurrentItem(start, false)
        rings.getOrNull(start)?.let { showRing(it) }
        if (bottomTitle.isNullOrEmpty()) {
            binding.tvBottom.visibility = View.GONE
        } else {
            binding.tvBottom.text = bottomTitle
            binding.tvBottom.setOnClickListener {
                val ring = rings.getOrNull(binding.vpRing.currentItem) ?: return@setOnClickListener
                CoupleModule.getCoupleRingViewModel(requireActivity())?.ringInfo?.setValue(
                    ChosenRing(ring.goldCoins, ring.id, ring.dynamicPreviewUrl, ring.resUrl, ring.ringTitle, ring.ringDesc, ring.currencyType, ring.bgColor, ring.inUserPackage)
                )
                dismiss()
            }
        }
    }

    private fun showRing(ring: RingInfo) {
        binding.tvRingTitle.text = ring.ringTitle
        binding.tvRingDesc.text = ring.ringDesc
        binding.tvRingPrice.text = ring.goldCoins.toString()
        binding.tvBottom.isEnabled = currencyCpUsingRingId == 0L || ring.id.toLong() != currencyCpUsingRingId
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
