/*
 * A full-screen dialog that lists result entries with a footer, follows or unfollows users from
 * those entries, and closes itself after 15 seconds. Router.inject fills resultList, loadData
 * hands it to resultViewModel, and each emission of itemsLiveData is copied, given the footer and
 * submitted to the adapter. Follow and unfollow clicks go through the follow view model, and only
 * on success is resultViewModel told the new state so the rows can update. Avatar clicks open the
 * user profile route.
 */
package com.lanlatix.alrivio.eldevia.result

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel2 as IFollowViewModel
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.EldeViaResultData
import com.lanlatix.alrivio.eldevia.result.viewmodel.EldeViaResultViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import app.settings.Result2 as Resource
import common.createLazy
import databinding.MicGrabResultBinding
import resultui.MicGrabItemDiffCallback
import resultitem.MicGrabFooterBinder
import resultitem.MicGrabFooterItem
import resultitem.MicGrabItem
import resultitem.MicGrabResultCallbacks
import resultitem.MicGrabResultItem
import resultitem.MicGrabResultItemBinder
import ui.toast.showFailure as showFailureToast

class EldeViaResultDialog : BaseDialogFragment(R.layout.dialog_mic_grab_result), MicGrabResultCallbacks {
    private val binding: MicGrabResultBinding by viewBinding { MicGrabResultBinding.bind(it) }

    var resultList: ArrayList<EldeViaResultData>? = null

    private val followViewModel: IFollowViewModel? by createLazy { FollowModule.getFollowViewModel(this) }
    private val resultViewModel: EldeViaResultViewModel by viewModels { EldeViaViewModelFactory() }

    private val adapter = MultiTypeListAdapter<MicGrabItem>(MicGrabItemDiffCallback())

    /**
     * Posted callbacks do nothing until the deadline passes; dismissAllowingStateLoss is used
     * because the last one can fire after the fragment's state has been saved.
     */
    private val autoDismissUpdateRunnable = {
        if (autoDismissEndTs - System.currentTimeMillis() <= 0L) {
            dismissAllowingStateLoss()
        }
    }
    private var autoDismissEndTs = 0L

    // Checks once per second for 16 seconds whether the 15 second display time has run out
    private fun autoDismissDialog() {
        // Callbacks go out at 0, 1, … 15 s; only the one at 15000 ms is late enough to dismiss.
        // Calling this again moves the deadline and posts 16 more callbacks.
        autoDismissEndTs = System.currentTimeMillis() + 15_000L
        repeat(16) {
            binding.root.postDelayed({
                autoDismissUpdateRunnable()
            },it * 1000L)
        }
    }

    override fun initViews() {
        super.initViews()
        adapter.register(MicGrabResultItem::class.java, MicGrabResultItemBinder(this))
        // The value is 120 scaled by screen width over 324, e.g. 1080 px gives 1080 / 324 × 120 =
        // 400.
        adapter.register(MicGrabFooterItem::class.java, MicGrabFooterBinder((ScreenUtil.screenWidth() / 324f * 120).toInt()))
        binding.recyclerView.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        binding.closeView.setOnClickListener { dismiss() }
        autoDismissDialog()
    }

    override fun loadData() {
        super.loadData()
        // resultList is filled from arguments by EldeViaResultDialog_IBinder and may still be null
        // here.
        resultViewModel.loadFromResult(resultList)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        resultViewModel.itemsLiveData.observe(this) {
            // The list is copied so the footer can be appended, and the footer is always last; an
            // empty result shows only the footer.
            val list = mutableListOf<MicGrabItem>()
            list.addAll(it)
            list.add(MicGrabFooterItem)
            adapter.submitItems(list)
        }
    }

    override fun onAvatarClick(uid: Long) {
        // With no attached activity the click is ignored.
        activity?.let {
            Router.build(it, "/userProfile").withLong("extra_uid", uid).start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
    }

    override fun onFollowClick(uid: Long, follow: Boolean) {
        if (follow) {
            // follow true sends a follow request, false an unfollow. A null view model means
            // nothing happens, and states other than Failure and Success are ignored.
            followViewModel?.follow(uid, FollowOpFrom.MIC_GRAB_RESULT)?.observe(this) {
                when (it) {
                    is Resource.Failure -> showFailureToast(it)
                    is Resource.Success -> resultViewModel.notifyFollowChanged(uid, true)
                    else -> {}
                }
            }
        } else {
            followViewModel?.unfollow(uid, FollowOpFrom.MIC_GRAB_RESULT)?.observe(this) {
                when (it) {
                    is Resource.Failure -> showFailureToast(it)
                    is Resource.Success -> resultViewModel.notifyFollowChanged(uid, false)
                    else -> {}
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super so that resultList is already assigned when the base class's view
        // setup runs.
        Router.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Tapping the dimmed area outside the content cancels the dialog.
     */
    override fun getCanceledOnTouchOutside(): Boolean = true

    override fun resetWindowAttributes(window: Window) {
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The edited attributes are assigned back so the window applies the centred gravity and
        // 0.7 dim.
        window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
            window.attributes = this
        }
    }
}
