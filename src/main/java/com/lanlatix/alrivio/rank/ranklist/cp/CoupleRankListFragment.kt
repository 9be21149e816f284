/*
 * Shows one couple ranking board and a bottom bar with the current user's own couple.
 * `newInstance` stores the `time_type`, `type` and `area` arguments, and `initViews` reads them
 * back. `loadData` then picks one of three loads on a view model shared across the activity. Each
 * LiveData observer ignores results meant for another board, splits the list into a header item
 * and plain rows for the adapter, and fills the bottom bar. Scrolling is turned into an alpha
 * value passed to an optional callback, and `reloadDataByChangeTime` and `updateRange` change the
 * query and reload once the view exists.
 */
package com.lanlatix.alrivio.rank.ranklist.cp

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.FragmentExt
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.rank.R
import com.lanlatix.alrivio.rank.ranklist.viewmodel.CoupleRankViewModel
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import rankdata.CoupleRankData
import rankdata.CoupleRankGroup
import rankitem.CoupleRankDiffCallback
import rankitem.CoupleRankItem
import rankdata.RankListItem
import rankitem.TopRankItem
import decoration.SpaceItemDecoration2 as SpaceItemDecoration
import density.DensityUtils
import viewutil.ViewVisibilityUtils
import java.net.URL

class CoupleRankListFragment : BaseFragment(R.layout.fragment_couple_rank_list) {

    private val binding by ViewBindingDelegates.viewBinding(this, CoupleRankListFragmentBindingClosure2)

    /**
     * The view model is scoped to the activity, so every fragment under that activity shares it
     * and its LiveData, which is why the observers filter by `time` and `type`.
     */
    private val coupleRankViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CoupleRankViewModel::class.java)
    }

    private val adapter by lazy {
        MultiTypeListAdapter<RankListItem>(CoupleRankDiffCallback())
    }

    /**
     * The first five entries go into the `TopRankItem` header, and every later entry gets its own
     * `CoupleRankItem` row.
     */
    private val rankListLimitedSize = 5

    /**
     * These defaults are replaced in `parseIntent`. `loadData` acts only on time 1 or 3, and with
     * time 3, type 4 selects the weekly load and any other type selects the monthly one.
     */
    private var range = 0
    private var time = 1
    private var type = 0
    /**
     * The timestamp is taken when the fragment is constructed. The board date stays null until
     * `reloadDataByChangeTime` sets it.
     */
    private var selectedTimestamp = System.currentTimeMillis()
    private var selectedBoardDate: String? = null
    /**
     * This backing list is mutated in place, so the adapter receives a `toList()` copy instead of
     * the list itself.
     */
    private val coupleRankList: MutableList<RankListItem> = mutableListOf()
    private val scrollListener by lazy {
        CoupleRankScrollListener(this)
    }

    /**
     * Returns the 1-based position of the first group whose `uids` contains the current uid as a
     * string, so a match at index 2 returns 3. It returns 0 for null data, a null or empty list,
     * or no match.
     */
    private fun getMyRank(rankList: CoupleRankData?): Int {
        if (rankList==null) return 0
        rankList.rankList?.let { list->
            if (list.isEmpty()) return 0
            for (i in list.indices){
                // a couple's uid string contains the uids of both members
                list[i].uids?.let { uidList->
                    if (uidList.contains(ProfileManager.getMyUid().toString())){
                        return i+1
                    }
                }
            }
        }
        return 0
    }

    /**
     * A null uid opens nothing.
     */
    private fun openUserProfile(uid: Long?) {
        uid?.let { Router.build(requireActivity(), "/userProfile").withLong("extra_uid", it).start() }
    }

    private var onScrollChange: ((alpha: Float) -> Unit)? = null

    fun setOnScrollChangeCallback(callback: (alpha: Float) -> Unit) {
        onScrollChange = callback
    }

    /**
     * `Bundle.getInt` returns 0 for a missing key, so with non-null arguments each field is
     * overwritten, by 0 when the key is absent.
     */
    private fun parseIntent() {
        arguments?.getInt("time_type")?.let {
            time = it
        }
        arguments?.getInt("type")?.let {
            type = it
        }
        arguments?.getInt("area")?.let {
            range = it
        }
    }

    /**
     * The fade distance is a fixed fraction of the screen width: 1080 px gives 878.4, truncated to
     * 878 where it is used.
     */
    private fun maxScrollDistance(): Float = ScreenUtil.getScreenWidth() * 0.81333333f

    /**
     * 更新背景透明度
     */
    internal fun updateBackgroundAlpha(scrollY: Int) {
        val distance = scrollY
        // Alpha rises linearly with scroll. With a 1080 px screen, scrollY 439 gives 439 / 878 =
        // 0.5. Negative offsets clamp to 0 and offsets past 878 clamp to 1.
        val alpha = if (distance in 0..maxScrollDistance().toInt()) {
            (distance - 0).toFloat() / (maxScrollDistance().toInt() - 0)
        } else if (distance < 0) {
            0f
        } else {
            1f
        }

        onScrollChange?.invoke(alpha)
    }

    override fun initViews() {
        super.initViews()
        // Arguments must be parsed before `TopRankBinder` is built, because it captures `time` and
        // `type` at registration.
        parseIntent()
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.rvRankList.layoutManager = LinearLayoutManager(context)
        adapter.register(CoupleRankItem::class.java, CoupleRankItemBinder { openUserProfile(it) })
        adapter.register(TopRankItem::class.java, TopRankBinder(activity, time, type) { openUserProfile(it) })
        binding.rvRankList.adapter = adapter
        binding.rvRankList.addOnScrollListener(scrollListener)
        setPageByType()

        // A header with null data is shown right away so the list has its top section before any
        // load returns.
        coupleRankList.clear()
        coupleRankList += TopRankItem(null)
        adapter.submitList(coupleRankList.toList())
    }

    override fun loadData() {
        super.loadData()
        // Any `time` other than 1 or 3 triggers no load.
        when (time) {
            1 -> {
                coupleRankViewModel.loadDailyCoupleRank(
                    range,
                    selectedTimestamp,
                    selectedBoardDate
                )
            }
            3 -> {
                if (type == 4) coupleRankViewModel.loadWeeklyCoupleRank(
                    range,
                    selectedTimestamp,
                    selectedBoardDate
                )
                else coupleRankViewModel.loadMonthlyCoupleRank(range, selectedTimestamp, selectedBoardDate)
            }
        }
    }

    override fun observeViewModel() {
        // The refresh indicator is stopped before the null check, so a null emission still ends
        // the refresh spinner.
        coupleRankViewModel.dailyLiveData.observe(viewLifecycleOwner) {
            if (time != 1) return@observe
            binding.refreshLayout.finishRefresh()
            it?.let {
                populatingViewData(it)
            } ?: return@observe
        }
        coupleRankViewModel.weeklyLiveData.observe(viewLifecycleOwner) {
            if (time != 3 || type!= 4) return@observe
            binding.refreshLayout.finishRefresh()
            it?.let {
                populatingViewData(it)
            }
        }
        coupleRankViewModel.monthlyLiveData.observe(viewLifecycleOwner) {
            if (time != 3 || type!= 5) return@observe
            binding.refreshLayout.finishRefresh()
            it?.let {
                populatingViewData(it)
            }
        }
    }

    private fun populatingViewData(data: CoupleRankData?) {
        if (data == null) return
        populatingListData(data)
        populatingMine(data)
    }

    private fun populatingMine(data: CoupleRankData) {
        // The user counts as signed up only when `myCouple` has a non-empty member list. Member 0
        // fills the male slot and member 1 fills the female slot, and a missing second member
        // leaves nulls.
        val isSignUp = data.myCouple != null && data.myCouple?.members != null && !data.myCouple?.members.isNullOrEmpty()
        if (isSignUp) {
            val coupleMember = data.myCouple?.members
            val memberA = coupleMember?.getOrNull(0)
            val memberB = coupleMember?.getOrNull(1)

            // The rank shown comes from the position in the current list rather than from a field
            // on `myCouple`, and it is shown as "-" when not found.
            val rank = getMyRank(data)
            binding.coupleRankBottom.tvCoupleRank.text = if (rank == 0) "-" else rank.toString()
            binding.coupleRankBottom.ivCoupleMale.setImageUrl(memberA?.userInfo?.avatarUrl)
            binding.coupleRankBottom.ivCoupleFemale.setImageUrl(memberB?.userInfo?.avatarUrl)

            binding.coupleRankBottom.ivCoupleFemale.setOnClickListener { openUserProfile(memberB?.userInfo?.uid) }
            binding.coupleRankBottom.ivCoupleMale.setOnClickListener { openUserProfile(memberA?.userInfo?.uid) }

            binding.coupleRankBottom.tvCoupleNameMale.text = memberA?.userInfo?.name
            binding.coupleRankBottom.tvCoupleNameFemale.text = memberB?.userInfo?.name
            ViewVisibilityUtils.hide(binding.coupleRankBottom.liveMarkMale)
            ViewVisibilityUtils.hide(binding.coupleRankBottom.liveMarkFemale)

            if (data.myCouple?.svgaUrl.isNullOrEmpty()) {
                binding.coupleRankBottom.ivRingHeart.setImageResource(R.drawable.couple_rank_ring_heart_ic)
            } else {
                // Decoding runs asynchronously. `onComplete` checks that the fragment is still
                // alive before touching the binding, and an error leaves whatever image was
                // already set.
                parser.decodeFromURL(URL(data.myCouple?.svgaUrl), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (!FragmentExt.isAlive(this@CoupleRankListFragment)) return
                        val drawable = SVGADrawable(videoItem)
                        binding.coupleRankBottom.ivRingHeart.setImageDrawable(drawable)
                        binding.coupleRankBottom.ivRingHeart.startAnimation()
                    }

                    override fun onError() {
                    }
                })
                binding.coupleRankBottom.ivRingHeart.startAnimation()
            }
            // The female avatar gets a 24 dp left margin when a couple exists, and the no-couple
            // branch sets it to 7 dp.
            binding.coupleRankBottom.ivCoupleFemale.layoutParams = (binding.coupleRankBottom.ivCoupleFemale.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = DensityUtils.dpToPx(24)
            }
            binding.coupleRankBottom.tvCoupleScore.text = (data.myCouple?.score ?: 0).toString()
        } else {
            // With no couple, the user's own avatar and name fill the male slot, a placeholder
            // image fills the female slot, and the rank and score show "-" and "0".
            binding.coupleRankBottom.ivCoupleFemale.setOnClickListener { openUserProfile(ProfileManager.getMyUid()) }
            binding.coupleRankBottom.tvCoupleRank.text = "-"
            binding.coupleRankBottom.ivCoupleMale.setImageUrl(ProfileManager.getMyUserInfo()?.avatarUrl)
            binding.coupleRankBottom.tvCoupleNameMale.text = ProfileManager.getMyUserInfo()?.name
            ViewVisibilityUtils.hide(binding.coupleRankBottom.tvCoupleNameFemale)
            binding.coupleRankBottom.ivCoupleFemale.setActualImageResource(R.drawable.couple_rank_none_couple_ic)
            binding.coupleRankBottom.ivCoupleFemale.setOnClickListener(null)
            binding.coupleRankBottom.tvCoupleScore.text = "0"
            binding.coupleRankBottom.ivCoupleFemale.layoutParams = (binding.coupleRankBottom.ivCoupleFemale.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = DensityUtils.dpToPx(7)
            }
        }
    }

    private fun populatingListData(data: CoupleRankData) {
        // The adapter and the backing list are both emptied before the rebuild, so no rows from
        // the previous board remain.
        adapter.clearItems()
        coupleRankList.clear()
        val list = data.rankList
        // With 7 entries, the header gets entries 0–4 and entries 5–6 become two rows. With 3
        // entries, all 3 go in the header and no rows follow. With a null list, the header gets
        // null.
        val top = list?.subList(0, minOf(rankListLimitedSize, list.size))
        var other: List<CoupleRankGroup>? = null
        if ((list?.size ?: 0) > rankListLimitedSize) {
            other = list?.subList(rankListLimitedSize, list.size)
        }
        coupleRankList += TopRankItem(top)
        other?.let {
            it.forEach { rank ->
                coupleRankList += CoupleRankItem(rank)
            }
        }
        adapter.submitList(coupleRankList.toList())
    }

    fun reloadDataByChangeTime(selectedTimestamp: Long, yymmddStr: String) {
        // The new date is stored even when the view is not created yet, so a later `loadData` uses
        // it. The load only runs right away if the view exists.
        this.selectedTimestamp = selectedTimestamp
        selectedBoardDate = yymmddStr
        if (!isViewCreated()) return
        loadData()
    }

    fun updateRange(range: Int) {
        // As with the date, the range is kept for the next load when the view does not exist yet.
        this.range = range
        if (!isViewCreated()) return
        loadData()
    }

    private fun setPageByType() {
        // Each call adds another decoration, and `initViews` calls this once.
        binding.rvRankList.addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(5)))
        when (time) {
            1 -> {
                binding.viewBottomBg.setBackgroundResource(R.drawable.couple_rank_weekly_list_bottom_bg)
            }
            3 -> {
                if (type == 4) {
                    binding.viewBottomBg.setBackgroundResource(R.drawable.couple_rank_total_list_bottom_bg)
                } else {
                    binding.viewBottomBg.setBackgroundResource(R.drawable.couple_rank_wish_list_bottom_bg)
                }
            }
        }
    }

    companion object {
        fun newInstance(timeType: Int, type: Int, area: Int): CoupleRankListFragment {
            val fragment = CoupleRankListFragment()
            val args = Bundle()
            // These keys must match the ones read in `parseIntent`.
            args.putInt("time_type", timeType)
            args.putInt("type", type)
            args.putInt("area", area)
            fragment.arguments = args
            return fragment
        }
    }
}
