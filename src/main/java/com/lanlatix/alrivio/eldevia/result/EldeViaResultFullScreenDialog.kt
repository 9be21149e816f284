/*
 * Shows a full-screen, dimmed result dialog with the current user's own result in a header, a
 * ranked list below it, and a 15-second countdown that closes the dialog. The caller sets
 * resultList, and loadData hands it to resultViewModel. observeViewModel then renders the self
 * item into the header views and renders the list, plus a trailing footer, through the multi-type
 * adapter. The list binder calls back into this dialog for avatar and follow taps. The dialog
 * routes those taps to the profile page or to the follow view model, and reports follow changes
 * back to resultViewModel.
 */
package com.lanlatix.alrivio.eldevia.result

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.FragmentExt
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel2
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.EldeViaResultData
import com.lanlatix.alrivio.eldevia.data.EldeViaResultLevel
import com.lanlatix.alrivio.eldevia.databinding.FragmentEldeViaResultBinding
import com.lanlatix.alrivio.eldevia.result.viewmodel.EldeViaResultViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import resultitem.MicGrabFooterBinder
import resultitem.MicGrabFooterItem
import resultitem.MicGrabItem
import resultitem.MicGrabResultCallbacks
import resultitem.MicGrabResultItem
import resultitem.MicGrabResultItemBinder
import resultui.MicGrabItemDiffCallback
import resultui.MicGrabResultIcons
import toast.ToastUtil
import common.LazyFactory
import app.settings.Result2 as Resource2
import viewutil.ViewVisibilityUtils
import kotlin.math.ceil

class EldeViaResultFullScreenDialog : BaseDialogFragment(R.layout.fragment_mic_grab_result), MicGrabResultCallbacks {
    /**
     * Read only in loadData, so it must be assigned before the dialog's data loading runs.
     */
    var resultList : ArrayList<EldeViaResultData>? = null
    private val binding : FragmentEldeViaResultBinding by ViewBindingDelegates.viewBinding(this, FragmentEldeViaResultBinding::bind)
    private val followViewModel : FollowViewModel2? by LazyFactory.create {
        FollowModule.getFollowViewModel(this)
    }
    private val resultViewModel : EldeViaResultViewModel by viewModels { EldeViaViewModelFactory() }
    private val adapter = MultiTypeListAdapter<MicGrabItem>(MicGrabItemDiffCallback())
    /**
     * Wall-clock deadline written by autoDismissDialog and read by every run of the countdown
     * runnable.
     */
    private var autoDismissEndTs = 0L
    /**
     * Each run recomputes the remaining time from the deadline instead of counting ticks, so a
     * late post still shows the right value: 2300 ms left gives 2.3, which rounds up to 3.
     */
    private val autoDismissUpdateRunnable = {
        val currentTs = System.currentTimeMillis()
        val offsetTs = autoDismissEndTs - currentTs
        if (FragmentExt.isFragmentValid(this)) {
            val showText = ResourceUtils.getString(
                R.string.mic_grab_result_dialog_count_down,
                (ceil((offsetTs / 1000.0f)).toInt().toString())
            )
            binding.tvCountDown.text = showText
        }
        if (offsetTs <= 0) {
            // Allows state loss because this can fire after the host has saved its state.
            this.dismissAllowingStateLoss()
        }
    }

    private fun autoDismissDialog() {
        // The same runnable instance is posted repeatedly, so all ticks share one deadline.
        autoDismissEndTs = System.currentTimeMillis() + 15000L
        // Refresh the countdown once per second until the 15s timeout has passed.
        repeat(16) { index ->
            binding.clContent.postDelayed(
                autoDismissUpdateRunnable,
                index * 1000L
            )
        }
    }

    /**
     * A null item clears the rank, count and ratio fields and hides the result icon, so no stale
     * values remain.
     */
    private fun setMyResult(selfItem: MicGrabResultItem?) {
        val selfResultData = selfItem?.data
        binding.ivAvatar.setImageUrl(selfResultData?.playerAvatarUrl)
        binding.tvName.text = selfResultData?.playerName
        if (selfResultData == null) {
            ViewVisibilityUtils.hide(binding.ivResult)
            binding.tvRank.text = null
            binding.tvGrabSuccessNum.text = null
            binding.tvSingSuccessRatio.text = null
        } else {
            ViewVisibilityUtils.show(binding.ivResult)
            // The raw level is mapped to a result enum first, and the icon resource is chosen from
            // that enum.
            binding.ivResult.setImageResource(MicGrabResultIcons.getIconRes(EldeViaResultLevel.getResultBy(selfItem.data.level)))
            binding.tvRank.text = selfResultData.rank.toString()
            binding.tvGrabSuccessNum.text = selfResultData.grabSuccessNum.toString()
            binding.tvSingSuccessRatio.text = ResourceUtils.getString(
                com.lanlatix.alrivio.R.string.common_percent,
                selfResultData.singSuccessRatio
            )
        }
    }

    override fun initViews() {
        super.initViews()
        val viewWidth = ScreenUtil.getScreenWidth()
        // Sizes scale from a 750-unit design width; on a 1080 px screen the scale is 1.44, so the
        // top background is 524 px high and the footer is 345 px.
        val scaleParam = viewWidth / 750.0f
        val topBgHeight = (scaleParam * 364).toInt()
        binding.ivTopBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = viewWidth
            height = topBgHeight
        }
        // The binder receives this dialog as its MicGrabResultCallbacks, which routes avatar and
        // follow taps back here.
        adapter.register(MicGrabResultItem::class.java, MicGrabResultItemBinder(this@EldeViaResultFullScreenDialog))
        adapter.register(MicGrabFooterItem::class.java, MicGrabFooterBinder((scaleParam * 240).toInt()))
        binding.rvResult.adapter = adapter
        binding.rvResult.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.btnClose.setOnClickListener {
            this@EldeViaResultFullScreenDialog.dismiss()
        }
        // The countdown starts when the views are set up, whether or not the data has arrived yet.
        autoDismissDialog()
    }

    override fun loadData() {
        super.loadData()
        resultViewModel.loadFromResult(resultList)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        resultViewModel.selfItemLiveData.observe(this) {
            setMyResult(it)
        }
        resultViewModel.itemsLiveData.observe(this) {
            // Builds a new list with the footer appended, so the footer stays last and still
            // appears when the result list is empty.
            val itemList = arrayListOf<MicGrabItem>().apply {
                addAll(it)
                add(MicGrabFooterItem)
            }
            adapter.submitItems(itemList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.NoTitleDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection happens before super.onViewCreated, so injected values exist before the base
        // class continues setup.
        Router.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Stretches the window to full screen with a transparent background, centred, with the area
     * behind it dimmed to 0.7.
     */
    override fun resetWindowAttributes(window: Window) {
        window.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = this.attributes
            params.gravity = Gravity.CENTER
            params.dimAmount = 0.7F
            this.attributes = params
        }
    }

    override fun onAvatarClick(uid: Long) {
        // Does nothing when the fragment is not attached to an activity.
        Router.build(activity ?: return, "/userProfile")
            .withLong("extra_uid", uid)
            .start()
    }

    /**
     * Nothing happens when followViewModel is null. Each tap adds a new observer, only Success
     * updates the list's follow state, and other result states are ignored.
     */
    override fun onFollowClick(uid: Long, follow: Boolean) {
        if (follow) {
            followViewModel?.follow(uid, FollowOpFrom.MIC_GRAB_RESULT)?.observe(this) { result ->
                if (result is Resource2.Failure) {
                    ToastUtil.showFailToast(result)
                } else if (result is Resource2.Success) {
                    resultViewModel.notifyFollowChanged(uid, true)
                }
            }
        } else {
            followViewModel?.unfollow(uid, FollowOpFrom.MIC_GRAB_RESULT)?.observe(this) { result ->
                if (result is Resource2.Failure) {
                    ToastUtil.showFailToast(result)
                } else if (result is Resource2.Success) {
                    resultViewModel.notifyFollowChanged(uid, false)
                }
            }
        }
    }

    /**
     * Outside touches never close the dialog; only the close button or the countdown does.
     */
    override fun getCanceledOnTouchOutside(): Boolean {
        return false
    }
}
