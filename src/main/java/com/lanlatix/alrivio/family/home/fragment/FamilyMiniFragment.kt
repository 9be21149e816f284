/*
 * Shows a bottom sheet with a compact summary of one family, chosen by familyId: its cover, a grid
 * of tags, a join button, a horizontal list and the top entry of today's daily family rank.
 * initViews registers the item binders and attaches the adapters, and showFamilyInfo later fills
 * them. loadData starts two separate LiveData requests for the family info and the rank, and each
 * result updates its own views. A join request sends its returned FamilyInfo back through
 * showFamilyInfo, so the button and list switch to the joined state.
 */
package com.lanlatix.alrivio.family.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.FamilyMedalViewBinder
import binder.FamilyRankUserViewBinder
import binder.FamilyTagViewBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.data.FamilyAttr
import com.lanlatix.alrivio.family.data.FamilyMedal
import com.lanlatix.alrivio.family.data.FamilyTag
import com.lanlatix.alrivio.family.databinding.FragmentFamilyMiniBinding
import com.lanlatix.alrivio.family.detail.dialog.FamilyMedalDialog
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.family.viewmodel.rank.FamilyRankViewModel
import app.settings.Result2 as Resource2
import common.LazyFactory
import app.decor.GridSpacingItemDecoration
import decoration.SpaceItemDecoration
import density.DensityUtils
import factory.FamilyManageViewModelFactory
import listener.FamilyClickListener
import family.FamilyInfo
import family.FriendInfo as FamilyRankUserItem
import toast.ToastUtil

class FamilyMiniFragment : BottomDialogFragment(R.layout.fragment_family_mini), FamilyClickListener {

    /**
     * The binding is only valid while the fragment's view exists, so every access happens in view
     * callbacks or in observers that run after initViews.
     */
    private val binding: FragmentFamilyMiniBinding by ViewBindingDelegates.viewBinding(this, FragmentFamilyMiniBinding::bind)

    /**
     * All three view models are scoped to this fragment and built by the same
     * FamilyManageViewModelFactory.
     */
    private val familyInfoViewModel by viewModels<FamilyInfoViewModel> { FamilyManageViewModelFactory() }
    private val familyManageViewModel by viewModels<FamilyManageViewModel> { FamilyManageViewModelFactory() }
    private val familyRankViewModel by viewModels<FamilyRankViewModel> { FamilyManageViewModelFactory() }

    /**
     * Defaults to 0 and must be set before loadData runs, because the info, rank, join and
     * navigation calls all read its current value.
     */
    var familyId: Long = 0L

    /**
     * One adapter serves both medals and friends. The registered binders pick the row layout from
     * each item's class.
     */
    private val adapter by LazyFactory.create { MultiTypeAdapter() }
    private val tagsAdapter by LazyFactory.create {
        MultiTypeListAdapter<FamilyTag>()
    }

    /**
     * Medal rows call back here because FamilyMedalViewBinder is given this fragment as its
     * listener. The medal goes into the dialog's arguments under "family_medal". The dialog is
     * shown through childFragmentManager so it belongs to this sheet.
     */
    override fun onFamilyMedalClick(item: FamilyMedal) {
        super.onFamilyMedalClick(item)
        FamilyMedalDialog().apply {
            arguments = Bundle().apply {
                putParcelable("family_medal", item)
            }
        }.show(childFragmentManager)
    }

    private fun joinFamily() {
        // Each tap starts a new request and adds a new observer owned by the fragment. A failure
        // shows an error toast and leaves the views unchanged.
        familyManageViewModel.joinFamily(familyId).observe(this) { result ->
            when (result) {
                is Resource2.Success -> {
                    ToastUtil.show(R.string.family_join_success)
                    result.data.let {
                        showFamilyInfo(it)
                    }
                }
                is Resource2.Failure -> ToastUtil.showError(result)
            }
        }
    }

    private fun showFamilyInfo(familyInfo: FamilyInfo) {
        binding.coverIv.setImageUrl(familyInfo.coverUrl)
        // A joined family disables the button, shows the joined text and colour, and lists
        // friends. Otherwise the button stays active and the list shows medals.
        if (familyInfo.isJoined) {
            binding.joinBtn.isEnabled = false
            binding.joinBtn.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_joined)
            binding.joinBtn.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80784E23))

            binding.listTitleTv.text = ResourceUtils.getString(R.string.family_friends)
            // The same adapter switches between medal and friend items, so every row is refreshed
            // after the swap.
            adapter.setItems(familyInfo.friends)
            adapter.notifyDataSetChanged()
        } else {
            binding.joinBtn.isEnabled = true
            binding.joinBtn.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_join)
            binding.joinBtn.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF784E23))

            binding.listTitleTv.text = ResourceUtils.getString(R.string.family_medals)
            adapter.setItems(familyInfo.medals)
            adapter.notifyDataSetChanged()
        }

        // Tags are refreshed in both branches, whether or not the family is joined.
        tagsAdapter.submitList(familyInfo.tags)
    }

    override fun initViews() {
        super.initViews()

        // Binders must be registered before any tags are submitted, or the adapter cannot map
        // FamilyTag items to views.
        tagsAdapter.register(FamilyTag::class.java, FamilyTagViewBinder())
        binding.tagsRv.apply {
            adapter = tagsAdapter
            // Four columns, with 4dp of horizontal and vertical spacing between cells.
            layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecoration(4, DensityUtils.dp2px(4), DensityUtils.dp2px(4), false))
        }

        binding.listRv.apply {
            addItemDecoration(SpaceItemDecoration(0f, 0f, 0f))
            layoutManager = LinearLayoutManager(this@FamilyMiniFragment.context, RecyclerView.HORIZONTAL, false)
        }
        adapter.apply {
            // Medal rows forward clicks to this fragment. Friend rows get no listener.
            register(FamilyMedal::class.java, FamilyMedalViewBinder(this@FamilyMiniFragment))
            register(FamilyRankUserItem::class.java, FamilyRankUserViewBinder())
        }
        binding.listRv.adapter = adapter

        binding.joinBtn.setOnClickListener {
            joinFamily()
        }
        // The activity check skips navigation when the fragment is not attached.
        binding.coverIv.setOnClickListener {
            activity?.let {
                Router.build(it, "/family/home").withLong("family_id", familyId).start()
            }
        }
    }

    override fun loadData() {
        super.loadData()

        // Asks only for basic info, member count, medals and friends, which is what showFamilyInfo
        // and the views use.
        familyInfoViewModel.getFamilyInfo(familyId, listOf(
            FamilyAttr.BASIC.attr,
            FamilyAttr.MEMBER_NUM.attr,
            FamilyAttr.MEDAL.attr,
            FamilyAttr.FRIEND.attr
        )).observe(this) { result ->
            when (result) {
                is Resource2.Success -> {
                    showFamilyInfo(result.data)
                }
                is Resource2.Failure -> ToastUtil.showError(result)
            }
        }

        // 加载排行榜
        val rankDate = DateFormatter.formatDate(System.currentTimeMillis())
        // The rank is requested for today's date, formatted from the current time.
        familyRankViewModel.getFamilyDailyRank(rankDate, familyId,1).observe(this) { rank ->
            when (rank) {
                is Resource2.Success -> {
                    val rankInfo = rank.data
                    val rankList = rankInfo.rankList
                    val size = rankList.size
                    // An empty list hides the top-family block. With three entries, for example,
                    // only index 0 is shown, and tapping it opens that family's home.
                    if (size <= 0) {
                        binding.rank1FamilyLayout.visibility = View.GONE
                    } else {
                        binding.rank1FamilyLayout.visibility = View.VISIBLE
                        val rank1 = rankList[0]
                        binding.rank1FamilyCoverIv.setImageUrl(rank1.coverUrl)
                        binding.rank1FamilyLayout.setOnClickListener {
                            activity?.let {
                                Router.build(it, "/family/home").withLong("family_id", rank1.familyId).start()
                            }
                        }
                    }

                    // When myFamilyRank is null, rankTv keeps its previous text. A failed rank
                    // request also hides the top-family block.
                    rankInfo.myFamilyRank?.let {
                        binding.rankTv.text = ResourceUtils.getString(R.string.family_rank, it.ranking)
                    }
                }
                is Resource2.Failure -> binding.rank1FamilyLayout.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs during onCreate, before the view is created and before initViews and loadData use
        // the fragment's fields.
        Router.inject(this)
    }
}
