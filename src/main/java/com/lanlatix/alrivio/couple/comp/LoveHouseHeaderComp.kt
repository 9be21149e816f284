package com.lanlatix.alrivio.couple.comp

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import h5.H5UrlConfig
import databinding.HeaderBinding
import databinding.RelievePopupBinding
import listener.LoveHouseCallback
import app.couple.CoupleUserInfo as CoupleInfo
import popup.PopupBuilder2
import app.settings.Result2 as Resource2
import density.DensityUtils

/**
 * Drives the love house title bar's right-side icons from the shared couple data and hands user
 * actions to the callback.
 */
class LoveHouseHeaderComp(lifecycleOwner: LifecycleOwner, val binding: HeaderBinding, private val listener: LoveHouseCallback) : ViewComponent(lifecycleOwner) {

    val coupleViewModel: CoupleViewModel by activityViewModels { CoupleViewModelFactory() }
    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
    }

    fun initView() {
    }

    fun observeViewModel() {
        // Loading results are ignored, so the title bar keeps its last state until a success or
        // failure arrives.
        coupleViewModel.cpDataLive.observe(getLifecycleOwner()) {
            if (it is Resource2.Success) {
                val data = it.data
                // With no partner, or when viewing someone else's house, only the help icon is
                // shown. The second icon is hidden so no dress action stays reachable.
                if (data.status == LoveHouseType.NoCouplePartner.status || !listener.isUserSelf()) {
                    binding.titleBar.hideRight1View()
                    binding.titleBar.setRightDrawable(R.drawable.couple_guard_question_ic)
                    binding.titleBar.getRightView().setOnClickListener {
                        openFullScreenPage()
                    }
                } else {
                    // Only the owner of a partnered house gets the more menu and the dress icon.
                    binding.titleBar.setRightDrawable(R.drawable.couple_love_house_more_ic)
                    binding.titleBar.getRightView().setOnClickListener {
                        showMoreMenuPopup(data)
                    }
                    binding.titleBar.setRight1Drawable(R.drawable.couple_love_house_dress_ic)
                    binding.titleBar.getRight1View().setOnClickListener { listener.onDressClick() }
                }
            } else if (it is Resource2.Failure) {
                // On failure the bar falls back to the same help-only state as having no partner.
                binding.titleBar.hideRight1View()
                binding.titleBar.setRightDrawable(R.drawable.couple_guard_question_ic)
                binding.titleBar.getRightView().setOnClickListener {
                    openFullScreenPage()
                }
            }
        }
    }

    private fun openFullScreenPage() {
        val activity = getActivity() ?: return
        Router.injector.build(activity, "/web/full_screen").withString("extra_url", H5UrlConfig.getCoupleHelpUrl()).start()
    }

    // Offers divorce once married, otherwise relieving the couple relation.
    private fun showMoreMenuPopup(data: CoupleInfo) {
        val context = getContext() ?: return
        val binding = RelievePopupBinding.inflate(LayoutInflater.from(context), null, false)
        // The same text view serves divorce or relieve. The click handler checks the same status
        // again, so label and action always agree.
        binding.tvRelieve.text = ResourceUtils.getString(if (isAfterMarried(data)) R.string.couple_divorce else R.string.couple_relieve_cp)
        val popup = PopupBuilder2.create(context)
            .setContentView(binding.root)
            .setVerticalGravity(3)
            .setHorizontalGravity(1)
            .setFocusAndOutsideEnable(false)
            .setOffsetX(DensityUtils.dp2px(20))
            .setOffsetY(DensityUtils.dp2px(20))
            .setBackgroundColor(ContextCompat.getColor(context, com.lanlatix.alrivio.R.color.transparent))
            .setAnimationStyle(0)
            .showAtAnchorView(this.binding.titleBar.getRightView())
        binding.tvHelp.setOnClickListener {
            openFullScreenPage()
            popup.dismiss()
        }
        binding.tvRelieve.setOnClickListener {
            if (isAfterMarried(data)) {
                // After a divorce completes, the bar is reset to help-only right away, without
                // waiting for new couple data.
                listener.onDivorce {
                    this.binding.titleBar.hideRight1View()
                    this.binding.titleBar.setRightDrawable(R.drawable.couple_guard_question_ic)
                    this.binding.titleBar.getRightView().setOnClickListener {
                        openFullScreenPage()
                    }
                }
            } else {
                // Relieving a couple relation leaves the title bar untouched here.
                listener.onRelieveCp(data.partnerUid, data.relationId)
            }
            // Dismissal follows dispatch, so the popup closes even while the divorce result is
            // still pending.
            popup.dismiss()
        }
    }

    fun isAfterMarried(data: CoupleInfo): Boolean {
        return data.status == LoveHouseType.AfterMarried.status
    }
}
