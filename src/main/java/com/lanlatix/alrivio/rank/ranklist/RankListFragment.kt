/*
 * Shows one ranking board: the time window and board type come from the arguments, and the view
 * model is asked for a list filtered by range, type, time and the selected date. Each result from
 * rankLiveData goes to resultGetRankList, which fills a three-slot podium from the first entries,
 * the recycler list from the rest, and the "my rank" row from the caller's own entry. A delayed
 * runnable then scrolls the list back to the top. Host calls to updateUIStyle, updateUIStyleByArea
 * and reloadDataByChangeTime store new query values first and reload only once the view exists.
 * When an entry has no user info, it is fetched per uid through the view model.
 */
package com.lanlatix.alrivio.rank.ranklist

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isAlive
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding as binding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.rank.R
import com.lanlatix.alrivio.rank.data.RankListErrorEmptyType
import com.lanlatix.alrivio.rank.ranklist.viewmodel.RankListViewModel
import com.lanlatix.alrivio.rank.view.RankLiveMark
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.google.android.material.appbar.AppBarLayout
import databinding.FragmentRankListBinding
import decoration.SpaceItemDecoration2
import density.DensityUtils as DensityUtil
import kotlin.math.abs
import rankdata.CoupleMember
import rankdata.RankErrorEmptyItem
import rankdata.RankListItem
import rankdata.RankListResult
import toast.ToastUtil

/**
 * The overrides needShowDiamond, canShowCountryFlag, showItemType and getRankItemUserInfo answer
 * from this fragment's state, so the podium, the my-rank row and rows drawn by other binders
 * follow the same display rules.
 */
class RankListFragment : BaseFragment(R.layout.fragment_rank_list), RankItemViewBinder.RankItemCallback {

    companion object {
        /**
         * When type is left at 0, the style helpers below take their else branch; both values go
         * into arguments, where parseIntent reads them back.
         */
        fun newInstance(time: Int, type: Int = 0) = RankListFragment().apply {
            this.arguments = Bundle().apply {
                this.putInt(TIME_TYPE, time)
                this.putInt(TYPE, type)
            }
        }

        private const val TIME_TYPE = "time_type"
        private const val TYPE = "type"
    }

    private val binding: FragmentRankListBinding by binding(RankListFragmentBindingClosure2)

    /**
     * Read once from arguments and passed unchanged to every getRankList call.
     */
    private var time = 0

    /**
     * Picks the board's colours and drawables (1, 2 or anything else) and is also sent with the
     * query.
     */
    private var type = 0

    /**
     * Only the value 0 shows country flags, on the podium, the my-rank row and in
     * canShowCountryFlag's answer to row binders.
     */
    private var range = 0

    /**
     * Starts at creation time and is replaced only by reloadDataByChangeTime.
     */
    private var selectedTimestamp: Long = System.currentTimeMillis()

    private var selectedBoardDate: String? = null

    /**
     * The whole unsplit list from the last result, so indices 0 to 2 match the three podium slots
     * used by the avatar click handlers.
     */
    private var rankList: List<CoupleMember> = ArrayList()

    private val listAdapter: MultiTypeListAdapter<RankListItem> by
    lazy(RankListFragmentListAdapterClosure2)

    /**
     * Null before the first result, which makes needShowDiamond false and coin icons show until
     * data arrives.
     */
    private var rankListResult: RankListResult? = null

    override fun needShowDiamond() = rankListResult?.useDiamond == true

    override fun canShowCountryFlag(): Boolean {
        return range == 0
    }

    private val rankListViewModel by viewModels<RankListViewModel>(
        factoryProducer = RankListFragmentRankListViewModelClosure2
    )

    /**
     * A missing key reads as 0 through Bundle.getInt; type is read back here after updateUIStyle
     * has also written it into arguments, so a type set before the view existed is kept.
     */
    private fun parseIntent() {
        arguments?.let {
            time = it.getInt(TIME_TYPE)
        }

        arguments?.let {
            type = it.getInt(TYPE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops a pending delayed scroll when the view is destroyed, so the runnable posted in
        // observeViewModel cannot touch a torn-down RecyclerView.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.recyclerView.removeCallbacks(scrollTopRunnable)
            }
        })
    }

    override fun initViews() {
        parseIntent()
        // Each item class gets its own binder: ranking rows report back through this fragment, and
        // error or empty items use the other binder.
        listAdapter.register(CoupleMember::class.java, RankItemViewBinder(requireActivity()).setListener(this))
        listAdapter.register(RankErrorEmptyItem::class.java, FamilyListener())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2(ScreenUtil.dp2px(2f)))
        // Applies the style for the argument type without a request.
        updateUIStyle(type, false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        // 头像宽高设为44dp
        val size = DensityUtil.dp2px(requireContext(), 44)
        binding.ivAvatar.layoutParams = binding.ivAvatar.layoutParams.apply {
            width = size
            height = size
        }

        // Each avatar checks the list is long enough for its slot, so tapping an empty slot on a
        // short board does nothing.
        binding.layoutTopThree.ivAvatar1.setOnClickListener {
            if (rankList.isEmpty()) {
                return@setOnClickListener
            }
            onTopClick(rankList[0].roomId, rankList[0].uid)
        }
        binding.layoutTopThree.ivAvatar2.setOnClickListener {
            if (rankList.size <= 1) {
                return@setOnClickListener
            }
            onTopClick(rankList[1].roomId, rankList[1].uid)
        }
        binding.layoutTopThree.ivAvatar3.setOnClickListener {
            if (rankList.size <= 2) {
                return@setOnClickListener
            }
            onTopClick(rankList[2].roomId, rankList[2].uid)
        }

    }

    override fun showItemType(): Int {
        return type
    }

    override fun observeViewModel() {
        // Every emission re-renders, then 200 ms later jumps the list to position 0 so a new board
        // starts at its top.
        rankListViewModel.rankLiveData.observe(viewLifecycleOwner) {
            resultGetRankList(it)
            binding.recyclerView.postDelayed(scrollTopRunnable, 200)
        }
    }

    /**
     * Returns with no listener if the fragment is not alive; otherwise it resets the app bar to
     * fully expanded and reports the collapse fraction, e.g. verticalOffset -60 with
     * totalScrollRange 120 gives 0.5. Each call adds one more listener.
     */
    fun setOnAppBarScrollChangeListener(onScrollChange: (Float) -> Unit) {
        if (!isAlive) {
            return
        }
        val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is AppBarLayout.Behavior && behavior.topAndBottomOffset != 0) {
            behavior.topAndBottomOffset = 0
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            onScrollChange.invoke(offset)
        })
    }

    /**
     * Stores the type in arguments as well, so a later parseIntent restores it; before the view
     * exists only the fields change. notifyDataSetChanged rebinds rows so binders that ask
     * showItemType pick up the new type.
     */
    fun updateUIStyle(type: Int, loadData: Boolean = true) {
        this.type = type
        arguments?.putInt(TYPE, type)
        if (!isViewCreated()) {
            return
        }
        binding.layoutMyRank.setBackgroundResource(getDrawableForType(type))
        binding.recyclerView.setBackgroundColor(ResourceUtils.getColor(getBgforType(type)))
        binding.layoutTopThree.viewBottom.setBackgroundResource(getBottomDrawableForType(type))
        listAdapter.notifyDataSetChanged()

        if (loadData) {
            loadData()
        }
    }

    /**
     * Only 1 and 2 have their own colours; every other type shares the else colour, and the two
     * drawable helpers below use the same rule.
     */
    private fun getBgforType(type: Int) = when (type) {
        1 -> R.color.color_26010d
        2 -> R.color.color_01142e
        else -> R.color.color_02291a
    }

    private fun getBottomDrawableForType(type: Int) = when (type) {
        1 -> R.drawable.rank_base_bottom_gift
        2 -> R.drawable.rank_base_bottom_star
        else -> R.drawable.rank_base_bottom_party
    }

    private fun getDrawableForType(type: Int) = when (type) {
        1 -> R.drawable.rank_my_rank_type_3
        2 -> R.drawable.rank_my_rank_type_2
        else -> R.drawable.rank_my_rank_type_1
    }

    /**
     * Like the other host setters, it stores the value even when the view is not ready, so a later
     * load uses it.
     */
    fun updateUIStyleByArea(range: Int) {
        this.range = range

        if (!isViewCreated()) {
            return
        }

        loadData()
    }

    /**
     * All five query fields are read at call time, so it always uses the latest values from the
     * setters.
     */
    override fun loadData() {
        rankListViewModel.getRankList(range, type, time, selectedTimestamp, selectedBoardDate)
    }

    /**
     * The timestamp and the date string are stored together and sent side by side in the next
     * request.
     */
    fun reloadDataByChangeTime(selectedTimestamp: Long, yymmddStr: String) {
        this.selectedTimestamp = selectedTimestamp
        this.selectedBoardDate = yymmddStr

        if (!isViewCreated()) {
            return
        }

        loadData()
    }

    /**
     * With 5 entries the podium gets indices 0 to 2 and the adapter gets 3 and 4; with 2 entries
     * slots 1 and 2 are filled, slot 3 is cleared and the adapter is emptied. Rendering happens
     * before the success check, so a failed response still shows whatever list it carries.
     */
    private fun resultGetRankList(list: RankListResult) {
        binding.refreshLayout.finishRefresh()


        rankListResult = list
        rankList = list.list

        val total = list.list.size

        // 超过3个，取前三名
        if (total <= 3) {
            updateTopThreeItems(list.list)
            listAdapter.submitList(listOf())
        } else {
            updateTopThreeItems(list.list.subList(0, 3))
            listAdapter.submitList(list.list.subList(3, total))
        }
        updateMineItem(list.mine)

        // On a failed request, an empty list shows the network error view and stops here; a
        // non-empty list instead shows the network error toast.
        if (!list.isSuccess) {
            if (list.list.isNullOrEmpty()) {
                showError()
                return
            }
            ToastUtil.show(com.lanlatix.alrivio.R.string.common_net_error)
        }

        // Reached with zero entries only after a successful request, because a failed empty one
        // has already returned with the error view.
        if (total <= 0) {
            showEmpty()
        }

    }

    /**
     * With no own entry it builds a placeholder from the signed-in uid. Rank 7 shows as "07", 12
     * as "12", and 0 or below as the no-ranking text. The async callback checks isAlive and a
     * matching uid before caching the info into the item, so a late reply cannot land on a dead or
     * different row.
     */
    private fun updateMineItem(rankItem: CoupleMember?) {
        val item = rankItem ?: CoupleMember(
            AccountManager.uid, 0,
        )
        if (!canShowCountryFlag()) {
            binding.ivNationalFlag.visibility = View.GONE
        } else {
            binding.ivNationalFlag.visibility = View.VISIBLE
            binding.ivNationalFlag.setImageUrl(item.nationalFlagUrl)
        }
        binding.tvRank.text = if (item.rank > 0) {
            if (item.rank < 10) {
                "0${item.rank}"
            } else "${item.rank}"
        } else {
            ResourceUtils.getString(R.string.rank_no_ranking)
        }
        binding.tvValue.setCompoundDrawablesWithIntrinsicBounds(
            if (needShowDiamond()) R.drawable.rank_diamond_ic else R.drawable.rank_coin_ic,
            0,
            0,
            0
        )
        binding.tvValue.text = item.score.toString()
        if (item.userInfo != null) {
            updateItemUserInfo(item.userInfo, binding.ivAvatar, binding.tvNickname)
        } else {
            getRankItemUserInfo(item.uid) {
                if (!isAlive) {
                    return@getRankItemUserInfo
                }
                if (it.uid == item.uid) {
                    item.userInfo = it
                    updateItemUserInfo(it, binding.ivAvatar, binding.tvNickname)
                }
            }
        }
    }

    /**
     * Slots past the list's length get null, which clears them.
     */
    private fun updateTopThreeItems(list: List<CoupleMember>) {
        val top1 = if (list.isNotEmpty()) list[0] else null
        val top2 = if (list.size > 1) list[1] else null
        val top3 = if (list.size > 2) list[2] else null
        updateTopItem(top1, binding.layoutTopThree.ivAvatar1, binding.layoutTopThree.tvNickname1, binding.layoutTopThree.tvValue1, binding.layoutTopThree.ivNationalFlag1, binding.layoutTopThree.liveMark1)
        updateTopItem(top2, binding.layoutTopThree.ivAvatar2, binding.layoutTopThree.tvNickname2, binding.layoutTopThree.tvValue2, binding.layoutTopThree.ivNationalFlag2, binding.layoutTopThree.liveMark2)
        updateTopItem(top3, binding.layoutTopThree.ivAvatar3, binding.layoutTopThree.tvNickname3, binding.layoutTopThree.tvValue3, binding.layoutTopThree.ivNationalFlag3, binding.layoutTopThree.liveMark3)
    }

    /**
     * A null item clears a podium slot; it hides the value and flag without collapsing them, so
     * the layout keeps its shape. The live mark is hidden.
     */
    private fun updateTopItem(item: CoupleMember?, headView:NetworkImageView, nameView: TextView,  diamon:TextView, countryFlag: NetworkImageView, native_mark:RankLiveMark) {
        if (item == null) {
            nameView.text = ""
            headView.setImageUrl(null)
            diamon.visibility = View.INVISIBLE
            countryFlag.visibility = View.INVISIBLE
            native_mark.visibility = View.GONE
            return
        }
        // The value is shown again here because an earlier clear may have left it invisible.
        diamon.visibility = View.VISIBLE

        if (!canShowCountryFlag()) {
            countryFlag.visibility = View.GONE
        } else {
            countryFlag.visibility = View.VISIBLE
            countryFlag.setImageUrl(item.nationalFlagUrl)
        }
        diamon.setCompoundDrawablesWithIntrinsicBounds(
            if (needShowDiamond()) R.drawable.rank_diamond_ic else R.drawable.rank_coin_ic,
            0,
            0,
            0
        )
        diamon.text = item.score.toString()
        if (item.userInfo != null) {
            updateItemUserInfo(item.userInfo, headView, nameView)
        } else {
            // Only entries without user info trigger a fetch.
            getRankItemUserInfo(item.uid, RankListFragmentUpdateTopItemClosure(item,this,headView,nameView))
        }
        // The mark shows exactly when a room id is set, the same test onTopClick uses to open the
        // room.
        native_mark.visibility = if (item.roomId != 0L) View.VISIBLE else View.GONE

    }

    /**
     * Each call observes a fresh LiveData from getUserInfo for this uid, tied to the view
     * lifecycle so observation stops when the view is destroyed.
     */
    override fun getRankItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        val onUserInfo = RankListFragmentGetRankItemUserInfoClosure(callback)
        rankListViewModel.getUserInfo(uid)
            .observe(viewLifecycleOwner
            ) {
                onUserInfo(it)
            }
    }

    /**
     * Guarded by isAlive because it runs up to 200 ms after the result that scheduled it.
     */
    private val scrollTopRunnable: Runnable = Runnable {
        if (!isAlive) {
            return@Runnable
        }
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Replaces the list with one error item, drawn by the binder registered for
     * RankErrorEmptyItem.
     */
    private fun showError() {
        listAdapter.submitList(
            mutableListOf(
                RankErrorEmptyItem(
                    RankListErrorEmptyType.NetError
                )
            )
        )
    }

    private fun showEmpty() {
        listAdapter.submitList(
            mutableListOf(
                RankErrorEmptyItem(
                    RankListErrorEmptyType.ListEmpty
                )
            )
        )
    }

    /**
     * A non-zero room id opens that room with the rank-list join source; otherwise the user's
     * profile opens by uid.
     */
    private fun onTopClick(roomId: Long, uid: Long) {
        if (roomId != 0L) {
            Router.build(
                requireActivity(), "/room"
            )
                .withParcelable(
                    "extra_enter_room_info",
                    EnterRoomInfo(roomId, JoinRoomFrom.RANK_LIST.from)
                )
                .start()
        } else {
            Router.build(requireActivity(), "/userProfile")
                .withLong("extra_uid", uid)
                .start()
        }
    }


    /**
     * Null info leaves both views unchanged; an empty url falls back to the default avatar
     * drawable.
     */
    internal fun updateItemUserInfo(
        info: UserInfo?,
        headView: NetworkImageView,
        nameView: TextView
    ) {
        if (info != null) {
            nameView.text = info.name
            if (info.url.isEmpty()) {
                headView.setActualImageResource(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
            } else {
                headView.setImageUrl(info.url)
            }
        }
    }



}
