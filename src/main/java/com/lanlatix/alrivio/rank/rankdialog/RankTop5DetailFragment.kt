/*
 * Fills five fixed user cards from the view model's rank list. The board is chosen by type and
 * timeType. loadData asks for it with the current time as both time arguments. The observer shows
 * one card per member, in order.
 */
package com.lanlatix.alrivio.rank.rankdialog

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.rank.R
import com.lanlatix.alrivio.rank.rankdialog.view.UserCardView
import com.lanlatix.alrivio.rank.rankdialog.viewmodel.RankTop5ViewModel

/**
 * The first five of a board in the rule sheet: [type] the board, [timeType] 0 day, 1 week, 2 month.
 */
class RankTop5DetailFragment : BaseFragment(R.layout.fragment_rank_top5_detail) {

    var type: Int = 0
    var timeType: Int = 0

    private val viewModel by viewModels<RankTop5ViewModel>()

    /**
     * A getter, so the five views are looked up again each time it is read. It must only be read
     * while the fragment has a view, or requireView throws.
     */
    private val cards: List<UserCardView>
        get() = listOf(R.id.user_top_1, R.id.user_top_2, R.id.user_top_3, R.id.user_top_4, R.id.user_top_5)
            .map { requireView().findViewById(it) }

    override fun initViews() {
        Router.inject(this)
    }

    override fun observeViewModel() {
        // Places past the fifth are never shown. Cards beyond the list's length are hidden, so a
        // list of three hides cards four and five.
        viewModel.rankList.observe(viewLifecycleOwner) { members ->
            cards.forEachIndexed { index, card ->
                val member = members.getOrNull(index)
                card.isVisible = member != null
                if (member != null) card.setUserInfo(member)
            }
        }
    }

    override fun loadData() {
        val now = System.currentTimeMillis()
        // Reads type and timeType as they stand when loading starts. Until something changes them
        // they are 0, which the class comment maps to the daily board for timeType.
        viewModel.getRankList(0, type, timeType, now, now)
    }

    companion object {
        fun newInstance(timeType: Int, type: Int): RankTop5DetailFragment {
            return RankTop5DetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("time_type", timeType)
                    putInt("type", type)
                }
            }
        }
    }
}
