/*
 * Shows the daily sign-in rewards in a dialog, either from a list the caller sets beforehand or by
 * fetching it through an activity-scoped SignInViewModel. When today is already signed, only
 * today's reward card is shown; otherwise the list goes into a 4-column grid where clicking c
 * signs in and then reveals today's reward with an SVGA animation. Both skin observers pass
 * through updateTopSkin, which applies the SignInTopBg path to g. rewardsInfoList and isSignIn
 * must be set before loadData runs for the fetch to be skipped.
 */
package com.lanlatix.alrivio.operation.signinreward.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.databinding.FragmentSignInRewardBinding
import com.lanlatix.alrivio.module.operation.signinreward.data.DailySignInRewardsInfo
import com.lanlatix.alrivio.operation.signinreward.viewmodel.SignInViewModel
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import app.skin.SkinViewModel as SkinViewModel2
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import binder.DailySignInRewardItemBinder
import app.settings.Result2 as Resource2
import common.fastLazy as lazyInit
import diff.RewardsListDiffCallback
import factory.GiftWishViewModelFactory
import com.lanlatix.alrivio.module.skin.SkinModule
import toast.ToastUtil
import java.util.EnumMap

/**
 * 签到领奖弹窗
 */
class SignRewardDialog : BaseDialogFragment(R.layout.fragment_sign_in_reward) {
    /**
     * If this is non-null when loadData runs, it is shown as is and getDailySignInRewards is not
     * called.
     */
    var rewardsInfoList: List<DailySignInRewardsInfo>? = null

    override val fgTag: String
        get() = "SignInRewardDialog"

    /**
     * Read only when rewardsInfoList is set; only true counts as signed, so null behaves like
     * false.
     */
    var isSignIn: Boolean? = false

    private val binding by viewBinding(FragmentSignInRewardBinding::bind)
    private val listAdapter by lazyInit { MultiTypeListAdapter<DailySignInRewardsInfo>(RewardsListDiffCallback()) }
    /**
     * The owner is the activity, so this instance outlives the dialog and is returned to anything
     * else asking the same activity for it.
     */
    private val signInViewModel: SignInViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { GiftWishViewModelFactory() }
    )
    /**
     * May be null; every use goes through a safe call, so skin updates are then skipped.
     */
    private val skinViewModel: SkinViewModel2? by lazyInit { SkinModule.getSkinViewModel(requireActivity()) }

    override fun initViews() {
        super.initViews()
        binding.b.setOnClickListener {
            dismiss()
        }
        binding.c.setOnClickListener {
            signIn()
        }
        listAdapter.register(DailySignInRewardsInfo::class.java, DailySignInRewardItemBinder())
        // With 4 spans and bigSurprise items taking 2, a row fits four normal items, or two normal
        // items plus one bigSurprise item.
        val layoutManager = GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = listAdapter.items.getOrNull(position) as DailySignInRewardsInfo
                    return if (item.bigSurprise) 2 else 1
                }
            }
        }
        binding.h.apply {
            adapter = listAdapter
            this.layoutManager = layoutManager
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Same handler as the type-specific observer added in loadData.
        skinViewModel?.observeResourcePaths()?.observe(viewLifecycleOwner) { resource ->
            updateTopSkin(resource)
        }
        // Receives the result of getDailySignInRewards from loadData; Success is routed by
        // todaySigned through showContent, Failure shows a toast.
        signInViewModel.rewardsResultLiveData.observeData(viewLifecycleOwner) { result ->
            if (result is Resource2.Success) {
                showContent(result.data.todaySigned, result.data.rewards)
            } else if (result is Resource2.Failure) {
                ToastUtil.showFailure(result)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores the current time in the view model as soon as the fragment is created, before
        // Router.inject runs.
        signInViewModel.setLocalSignInTime(System.currentTimeMillis())
        Router.inject(this)
    }

    override fun onStart() {
        // The window is resized here because the dialog's window exists by onStart.
        super.onStart()
        // 立马调整Dialog 的宽高
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.let { window ->
            window.setWindowAnimations(R.style.SignInDialogAnim)
            // Fixed width of 303dp in pixels with content height; dimAmount 0.7 darkens what lies
            // behind the centred dialog.
            val winWidth = ScreenUtil.dp2px(303f)
            val winHeight = WindowManager.LayoutParams.WRAP_CONTENT
            window.setLayout(winWidth, winHeight)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = window.attributes.also { params ->
                params.gravity = Gravity.CENTER
                params.dimAmount = 0.7f
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // A preset list avoids the network call; the skin observer is added in either case.
        rewardsInfoList?.let { list ->
            showContent(isSignIn == true, list)
        } ?: run {
            signInViewModel.getDailySignInRewards()
        }
        skinViewModel?.observeResourcesForTypes(setOf(SkinResourceType.SignInTopBg))?.observe(viewLifecycleOwner) { resource ->
            updateTopSkin(resource)
        }
    }

    private fun updateTopSkin(skinMap: EnumMap<SkinResourceType, String?>?) {
        // A null map or a missing SignInTopBg entry leaves g as it is.
        val skinPath = skinMap?.get(SkinResourceType.SignInTopBg)
        skinPath?.let { path ->
            binding.g.setSkinFilePath(path)
        }
    }

    private fun showContent(isSign: Boolean, list: List<DailySignInRewardsInfo>) {
        // Signed: the grid is not filled and only today's card is shown, and nothing changes if no
        // item has today set. Unsigned: the full list goes to the grid.
        if (isSign) {
            getTodayRewardInfo(list)?.let {
                showReward(it)
            }
        } else {
            listAdapter.submitList(list)
        }
    }

    private fun signIn() {
        // Observed with the fragment itself as owner rather than viewLifecycleOwner; each click
        // starts a new call with its own observer.
        signInViewModel.signIn().observe(this) { result ->
            if (result is Resource2.Success) {
                // Success carries the updated reward list, from which today's item is picked.
                getTodayRewardInfo(result.data)?.let {
                    showReward(it, isAnim = true)
                }
            } else if (result is Resource2.Failure) {
                ToastUtil.showFailure(result)
            }
        }
    }

    private fun showReward(info: DailySignInRewardsInfo, isAnim: Boolean = false) {
        // Hides d and grows e from 70% scale and full transparency to normal over 200ms.
        binding.d.visibility = View.GONE
        binding.e.also {
            it.alpha = 0f
            it.scaleX = 0.7f
            it.scaleY = 0.7f
            it.visibility = View.VISIBLE
            it.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(200L) // 动画时长 200ms
                .start()
        }

        binding.f.setImageUrl(info.url)
        binding.j.text = ResourceUtils.getString(R.string.operation_sign_reward_desc, info.getRewardDesc())
        if (isAnim) {
            // The asset is decoded asynchronously, so onComplete checks isViewCreated before
            // touching the binding in case the view is already gone.
            parser.decodeFromAssets("operation_sign_in_reward.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (!isViewCreated()) return
                    binding.i.visibility = View.VISIBLE
                    val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                    binding.i.setImageDrawable(drawable)
                    binding.i.startAnimation()
                }

                // On a decode error i stays hidden and the reward card is still shown without
                // animation.
                override fun onError() {
                }
            })
        }
    }

    /**
     * Returns the first item flagged today, or null for an empty list or when no item is flagged.
     */
    private fun getTodayRewardInfo(list: List<DailySignInRewardsInfo>): DailySignInRewardsInfo? {
        list.forEach { info ->
            if (info.today) {
                return info
            }
        }
        return null
    }
}
