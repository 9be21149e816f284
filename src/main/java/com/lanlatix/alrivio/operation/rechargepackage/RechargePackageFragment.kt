/*
 * Shows a bottom dialog that lists recharge packages in a three-column grid, with a button that
 * reports a click event, opens the wallet route and dismisses the dialog. The package list comes
 * from an activity-scoped view model. It is first read directly and then refreshed through
 * LiveData, and each time it is handed to the diffing list adapter. A 24-hour countdown runs from
 * the first time the dialog was ever opened, a timestamp kept in a local service, while a looping
 * scale animation pulses the recharge image. The countdown timer is cancelled when the view is
 * destroyed, and the animation when the fragment is destroyed.
 */
package com.lanlatix.alrivio.operation.rechargepackage

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.RechargePackageItemBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.databinding.FragmentRechargePackageBinding
import com.lanlatix.alrivio.operation.rechargepackage.datasource.local.RechargePackageLocalService
import com.lanlatix.alrivio.operation.rechargepackage.stat.RechargePackageStatEvent
import com.lanlatix.alrivio.operation.rechargepackage.viewmodel.RechargePackageViewModel
import app.decor.GridSpacingItemDecoration
import diff.RechargePackageDiffCallback
import density.DensityUtils
import factory.GiftWishViewModelFactory
import app.recharge.RechargePackageConfig
import app.settings.Result2 as Resource2
import common.fastLazy as lazyFast

class RechargePackageFragment : BottomDialogFragment(R.layout.fragment_recharge_package) {

  private val binding by viewBinding(FragmentRechargePackageBinding::bind)
  /**
   * Scoped to the host activity rather than this fragment, so the view model and its data are
   * shared with that activity and outlive the dialog.
   */
  private val rechargePackageViewModel by viewModels<RechargePackageViewModel>(
      ownerProducer = { requireActivity() },
      factoryProducer = { GiftWishViewModelFactory() }
  )
  private val listAdapter by lazyFast {
    MultiTypeListAdapter(RechargePackageDiffCallback())
  }
  /**
   * Starts as an empty set so onDestroy can cancel it even if no animation was built;
   * startScalingAnimation replaces it with the running set.
   */
  private var animatorSet: AnimatorSet = AnimatorSet()
  private var countDownTimer: CountDownTimer? = null
  /**
   * Sent with both the show and click stat events; Router.inject in onCreate runs before the show
   * event is reported.
   */
  var source: Int? = 0

  override fun initViews() {
    super.initViews()
    // Reports the click with source, opens the wallet route only while attached to an activity,
    // then dismisses in every case.
    binding.btnRecharge.setOnClickListener {
      RechargePackageStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
        this.sourceParam.setValue(source)
      }.report()
      activity?.let {
        Router.build(it, "/wallet").start()
      }
      dismiss()
    }
    binding.ivClose.setOnClickListener {
      dismiss()
    }

    listAdapter.register(RechargePackageConfig::class.java, RechargePackageItemBinder())
    val layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
    binding.rvPackage.apply {
      adapter = listAdapter
      this.layoutManager = layoutManager
      // The three columns match the span count of the layout manager above; both spacing values
      // are converted from dp to pixels.
      addItemDecoration(GridSpacingItemDecoration(3, DensityUtils.dpToPx(10), DensityUtils.dpToPx(7), false))
    }
    startCountDownIfNeed()
    startScalingAnimation(binding.svgaRecharge)
  }

  override fun loadData() {
    super.loadData()
    // Fills the list at once from the view model's current list; observeViewModel then pushes
    // later changes through updateConfig.
    updateConfig(rechargePackageViewModel.getPackageList())
    rechargePackageViewModel.getLowestRechargeMoney().observe(viewLifecycleOwner) {
      // Only a Success with a non-empty amount replaces the button text; any other result leaves
      // the text the layout already has.
      if (it is Resource2.Success) {
        val money = it.data
        if (money.isNotEmpty()) {
          binding.tvRecharge.text = ResourceUtils.getString(R.string.operation_recharge_purchase, money)
        }
      }
    }
  }

  override fun observeViewModel() {
    super.observeViewModel()
    rechargePackageViewModel.getPackageListLiveData().observe(viewLifecycleOwner) {
      updateConfig(it)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Router.inject(this)
    RechargePackageStatEvent(CommonEventValue.Action.SHOW).apply {
      this.sourceParam.setValue(source)
    }.report()
  }

  private fun startCountDownIfNeed() {
    // Stays 0 once the 24-hour window has passed, so no timer is created and the countdown row is
    // never shown by this code.
    var countDownTime = 0L
    val openTime = RechargePackageLocalService.rechargePackageDialogOpenTime
    if (openTime == 0L) {
      // 没有打开过
      RechargePackageLocalService.rechargePackageDialogOpenTime = System.currentTimeMillis()
      countDownTime = 24 * 60 * 60 * 1000L
    } else {
      // 打开过，但是没走完倒计时
      val countDownFinishTime = 24 * 60 * 60 * 1000L
      // Example: opened 23 hours ago leaves 24 h - 23 h = 3,600,000 ms; opened 25 hours ago fails
      // this check and keeps countDownTime at 0.
      if (System.currentTimeMillis() - openTime < countDownFinishTime) {
        countDownTime = countDownFinishTime - (System.currentTimeMillis() - openTime)
      }
    }
    if (countDownTime > 0) {
      countDownTimer = object : CountDownTimer(countDownTime, 1000) {
        override fun onTick(time: Long) {
          // Rounds the remaining milliseconds to the nearest second before splitting, e.g.
          // 3,661,400 ms becomes 3661 s, which is 1 h, 1 min, 1 s and shows as 01:01:01.
          val temp = (Math.rint(time.toDouble() / 1000).toInt())
          val hour = temp / 3600
          val temp2 = temp - hour * 3600
          val minute = temp2 / 60
          val second = temp2 - minute * 60
          // The countdown row becomes visible only from the first tick and is hidden again on
          // finish.
          binding.layoutCountDown.root.visibility = View.VISIBLE
          binding.layoutCountDown.tvHour.text = formatTimeNumber(hour)
          binding.layoutCountDown.tvMinute.text = formatTimeNumber(minute)
          binding.layoutCountDown.tvSecond.text = formatTimeNumber(second)
        }

        override fun onFinish() {
          binding.layoutCountDown.root.visibility = View.GONE
        }
      }
      countDownTimer?.start()
    }
  }

  /**
   * Pads values below 10 with a leading zero, e.g. 7 gives "07"; larger values such as 24 are
   * returned as they are.
   */
  private fun formatTimeNumber(str: Int): String {
    return if (str < 10) {
      "0${str}"
    } else {
      "${str}"
    }
  }

  private fun startScalingAnimation(imageView: ImageView) {
    val scaleXUp = ValueAnimator.ofFloat(1.0f, 1.1f)
    scaleXUp.duration = 750
    scaleXUp.interpolator = LinearInterpolator()
    scaleXUp.addUpdateListener { animation ->
      val value = animation.animatedValue as Float
      imageView.scaleX = value
    }
    val scaleYUp = ValueAnimator.ofFloat(1.0f, 1.1f)
    scaleYUp.duration = 750
    scaleYUp.interpolator = LinearInterpolator()
    scaleYUp.addUpdateListener { animation ->
      val value = animation.animatedValue as Float
      imageView.scaleY = value
    }
    val scaleXDown = ValueAnimator.ofFloat(1.1f, 1.0f)
    scaleXDown.duration = 750
    scaleXDown.interpolator = LinearInterpolator()
    scaleXDown.addUpdateListener { animation ->
      val value = animation.animatedValue as Float
      imageView.scaleX = value
    }
    val scaleYDown = ValueAnimator.ofFloat(1.1f, 1.0f)
    scaleYDown.duration = 750
    scaleYDown.interpolator = LinearInterpolator()
    scaleYDown.addUpdateListener { animation ->
      val value = animation.animatedValue as Float
      imageView.scaleY = value
    }
    // This local set shadows the field; the listener restarts this instance, and it is stored in
    // the field at the end so onDestroy can cancel it.
    val animatorSet = AnimatorSet()
    // In the first 750 ms phase the width grows from 1.0 to 1.1 while the height goes from 1.1 to
    // 1.0; the second phase reverses both, so one cycle lasts 1.5 s before the listener restarts
    // it.
    animatorSet.play(scaleXUp).with(scaleYDown)
    animatorSet.play(scaleXDown).with(scaleYUp).after(scaleXUp)
    animatorSet.addListener(object : Animator.AnimatorListener {
      // Set on cancel and never reset, so once cancelled this set does not loop again.
      private var cancelled = false

      override fun onAnimationStart(animation: Animator) {

      }

      override fun onAnimationEnd(animation: Animator) {
        // cancel() also ends the set, so only loop when it finished on its own
        if (!cancelled) {
          animatorSet.start()
        }
      }

      override fun onAnimationCancel(animation: Animator) {
        cancelled = true
      }

      override fun onAnimationRepeat(animation: Animator) {

      }
    })
    animatorSet.start()
    this.animatorSet = animatorSet
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tied to the view lifecycle because every tick writes to binding views, which must not be
    // touched after the view is gone.
    viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun onDestroy(owner: LifecycleOwner) {
        countDownTimer?.cancel()
      }
    })
  }

  override fun onDestroy() {
    super.onDestroy()
    animatorSet.cancel()
  }

  private fun updateConfig(packageConfig: List<RechargePackageConfig>) {
    // Hands the list to the adapter, which compares it with the current items using
    // RechargePackageDiffCallback.
    listAdapter.submitList(packageConfig)
  }
}
