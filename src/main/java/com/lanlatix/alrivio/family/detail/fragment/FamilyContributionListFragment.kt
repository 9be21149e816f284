/*
 * Shows a family's member contribution ranking in a pull-to-refresh list, but only once the viewer
 * is known to have joined that family. Two paths decide membership. loadData fetches the family
 * info once, and observeViewModel follows the shared info LiveData. Both call showFamilyJoined,
 * which either enables refresh and loads the list or shows a locked placeholder. The ranking, the
 * empty placeholder and the lock placeholder each replace the adapter's whole item list. Member
 * rows send clicks back here, where a dialog can remove a member and reload the list.
 */
package com.lanlatix.alrivio.family.detail.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.family.detail.adapter.EmptyRankViewBinder
import com.lanlatix.alrivio.family.detail.adapter.MemberMoreViewBinder
import com.lanlatix.alrivio.family.home.fragment.FamilyOperateFragment
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.data.FamilyAttr
import app.settings.Result2 as Resource
import common.fastLazy
import databinding.FragmentFamilyContributionListBinding
import family.FamilyEmptyListItem as EmptyRankItem
import family.FamilyContributionInfo as MemberMoreItem
import listener.FamilyClickListener
import listener.FamilyOwnerChecker
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import toast.ToastUtil
import factory.FamilyManageViewModelFactory

class FamilyContributionListFragment : BaseFragment(R.layout.fragment_family_contribution_list), FamilyOwnerChecker,
    FamilyClickListener {

    private val binding by viewBinding(FragmentFamilyContributionListBinding::bind)

    /**
     * Scoped to the activity, so this instance and its cached family info are shared with other
     * fragments of the same activity.
     */
    private val familyInfoViewModel by viewModels<FamilyInfoViewModel>({ requireActivity() }) {
        FamilyManageViewModelFactory()
    }

    /**
     * Member rows use this check through the binder. The admin test uses the current familyId, so
     * it only means something once that field is set.
     */
    override fun isIamFamilyOwner(): Boolean {
        return familyInfoViewModel.isFamilyAdmin(familyId)
    }

    private val familyManageViewModel by viewModels<FamilyManageViewModel>({ requireActivity() }) { FamilyManageViewModelFactory() }

    private val adapter by fastLazy { MultiTypeAdapter() }

    /**
     * Starts at 0 and is used by the info query, the membership match and the admin check.
     */
    var familyId: Long = 0L

    companion object {
        fun newInstance(familyId: Long): FamilyContributionListFragment {
            val fragment = FamilyContributionListFragment()
            val bundle = Bundle()
            bundle.putLong("family_id", familyId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // All gestures start disabled. showFamilyJoined turns refresh on only for members, and
        // load-more stays off because its callback does nothing.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshContributionList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // This fragment is passed twice: once as the owner checker and once as the click listener
        // for contribution rows.
        adapter.register(MemberMoreItem::class.java, MemberMoreViewBinder(this, this))
        adapter.register(EmptyRankItem::class.java, EmptyRankViewBinder())
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // Requests every FamilyAttr attribute. Success decides from isJoined, Failure shows the
        // lock view, and any other state, such as an in-progress result, changes nothing.
        familyInfoViewModel.getFamilyInfo(familyId, FamilyAttr.values().map { it.attr }).observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    val info = it.data
                    showFamilyJoined(info.isJoined)
                }
                is Resource.Failure -> {
                    showNeedJoinView()
                }
                else -> {}
            }
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Here "joined" means the shared info exists and its familyId equals this fragment's. A
        // null value counts as not joined and shows the lock view.
        familyInfoViewModel.getFamilyInfoLiveData().observe(viewLifecycleOwner) { info ->
            showFamilyJoined(info != null && info.familyId == familyId)
        }

    }


    /**
     * 刷新贡献列表
     */
    internal fun refreshContributionList() {
        familyInfoViewModel.getFamilyContributionList().observe(viewLifecycleOwner) {
            // Ends the refresh animation before the result is checked, so an empty result also
            // stops the spinner.
            binding.refreshLayout.finishRefresh()
            // An empty list is replaced by a single default EmptyRankItem rather than clearing the
            // adapter.
            if (it.isEmpty()) {
                showEmptyView()
            } else {
                adapter.setItems(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 显示空列表
     */
    private fun showEmptyView() {
        val data = mutableListOf<Any>()
        data.add(EmptyRankItem())
        adapter.setItems(data)
        adapter.notifyDataSetChanged()
    }

    private fun showFamilyJoined(isJoin: Boolean) {
        if (isJoin) {
            //加入了家族
            binding.refreshLayout.setEnableRefresh(true)
            refreshContributionList()
        } else {
            //未加入家族
            binding.refreshLayout.setEnableRefresh(false)
            showNeedJoinView()
        }
    }

    /**
     * 显示需要加入家族界面
     */
    private fun showNeedJoinView() {
        // Reuses EmptyRankItem with a lock icon and the "need to join" text, so the same binder
        // draws both placeholders.
        val data = mutableListOf<Any>()
        data.add(
            EmptyRankItem(
                errorEmptyResId = R.drawable.family_content_lock_ic,
                titleResId = R.string.family_need_join_to_see
            )
        )
        adapter.setItems(data)
        adapter.notifyDataSetChanged()
    }

    override fun onMemberMoreClick(contributionInfo: MemberMoreItem) {
        val operateDialog = FamilyOperateFragment.create(
            contributionInfo.userId
        ) {
            // Observed with the fragment itself as lifecycle owner. A toast reports every result,
            // but the list is reloaded only on Success.
            familyManageViewModel.removeMember(contributionInfo.userId).observe(this) {
                ToastUtil.showResultToast(it)
                if (it is Resource.Success) {
                    refreshContributionList()
                }
            }
        }
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        operateDialog.show(childFragmentManager)
    }

}
