/*
 * Shows join applications in a pull-to-refresh list and lets the user agree to or reject each one.
 * Records come from FamilyManageViewModel and are appended to the records list, which the
 * MultiTypeAdapter renders through FamilyJoinApplyItemViewBinder. The binder gets this activity as
 * its callbacks, so clicks come back to the agree and reject handlers and user-info lookups come
 * back to getUserInfo. After a successful review, the record's status is changed in memory and its
 * row is redrawn, without reloading the list.
 */
package com.lanlatix.alrivio.family.apply

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.family.apply.adapter.FamilyJoinApplyItemViewBinder
import com.lanlatix.alrivio.family.data.FamilyApplyStatus
import com.lanlatix.alrivio.family.data.FamilyReviewOp
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel2
import app.settings.Result2 as Resource2
import common.fastLazy
import databinding.FamilyJoinApplyBinding
import factory.FamilyManageViewModelFactory
import inject.StatusBarHelper
import kotlin.LazyThreadSafetyMode
import listener.FamilyClickListener
import family.FamilyApplyRecord as FamilyJoinApplyItem
import wf.FamilySeasonStarsListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import toast.ToastUtil

class FamilyJoinApplyActivity : BaseActivity(), FamilyClickListener, FamilySeasonStarsListener {
    /**
     * Built on first use in initView; NONE mode skips locking, so it must only be read from one
     * thread.
     */
    private  val binding by lazy(LazyThreadSafetyMode.NONE) { FamilyJoinApplyBinding.inflate(layoutInflater) }

    private val familyManagerViewModel by viewModels<FamilyManageViewModel> { FamilyManageViewModelFactory() }

    /**
     * Nullable, so getUserInfo does nothing at all when no profile view model is available.
     */
    private val profileViewModel: ProfileViewModel2? by fastLazy { ProfileManager.obtainProfileViewModel(this) }

    private val adapter by fastLazy { MultiTypeAdapter() }

    /**
     * Shared with the adapter as its item list; every load adds to it rather than replacing it.
     */
    private val records = ArrayList<FamilyJoinApplyItem>()

    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // Each call observes a new LiveData tied to this activity's lifecycle, so results stop
        // after destruction.
        profileViewModel?.getUidUserInfo(uid, false, null, GetProfileScene.UNDEFINED)?.observe(this) {
            // Only Success reaches the callback; loading and failure states are dropped without
            // notice.
            if (it is Resource2.Success) {
                callback(it.data)
            }
        }
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        // Pull-to-refresh is the only way to reload, so onLoadMore below is left empty.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadFamilyJoinApplyRecords()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {}
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The binder gets this activity for both arguments, so its clicks and lookups return here.
        adapter.register(FamilyJoinApplyItem::class.java, FamilyJoinApplyItemViewBinder(this, this))
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // Runs the first fetch; later fetches come only from pull-to-refresh.
        loadFamilyJoinApplyRecords()
    }

    private fun loadFamilyJoinApplyRecords() {
        // Each call adds another observer on the LiveData the view model returns, and every result
        // is appended and redrawn in full.
        familyManagerViewModel.getApplyJoinFamilyRecords().observe(this) {
            records.addAll(it)
            adapter.setItems(records)
            adapter.notifyDataSetChanged()
            binding.refreshLayout.finishRefresh()
            // An empty result, for example zero records on a refresh, sets the footer to its
            // no-more-data state.
            if (it.isEmpty()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun onAgreeFamilyJoinApplyClick(record: FamilyJoinApplyItem) {
        super.onAgreeFamilyJoinApplyClick(record)
        familyManagerViewModel.review(record.recordId, FamilyReviewOp.AGREE).observe(this) {
            if (it is Resource2.Success) {
                // The status is changed in place on the shared object, so the row binder reads the
                // new value when it rebinds.
                record.status = FamilyApplyStatus.PASSED.status
                adapter.items.forEachIndexed { index, item ->
                    if (item is FamilyJoinApplyItem && item.userId == record.userId) {
                        adapter.notifyItemChanged(index)
                    }
                }
            } else if (it is Resource2.Failure) {
                // Only Failure shows a toast; other non-success states do nothing.
                ToastUtil.showFailure(it)
            }
        }
    }

    override fun onRejectFamilyJoinApplyClick(record: FamilyJoinApplyItem) {
        super.onRejectFamilyJoinApplyClick(record)
        familyManagerViewModel.review(record.recordId, FamilyReviewOp.REJECT).observe(this) {
            if (it is Resource2.Success) {
                // Same flow as agreeing, but marks the record as rejected.
                record.status = FamilyApplyStatus.REJECTED.status
                adapter.items.forEachIndexed { index, item ->
                    if (item is FamilyJoinApplyItem && item.userId == record.userId) {
                        adapter.notifyItemChanged(index)
                    }
                }
            } else if (it is Resource2.Failure) {
                ToastUtil.showFailure(it)
            }
        }
    }
}
