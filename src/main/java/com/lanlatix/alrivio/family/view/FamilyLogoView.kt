/*
 * Shows a family badge (a medal image, an optional rank background and tag text) chosen from a
 * UserFamilyInfo's rank, and opens a routed mini dialog when tapped. The view starts hidden and
 * becomes visible only once bindInfo receives non-null info. Ranks 1 to 10 index into the medal
 * array, ranks 1 to 3 also index into the background array, and every other rank gets the common
 * medal. A tap resolves the app's current activity and shows the "/family/mini" dialog fragment
 * with the family id.
 */
package com.lanlatix.alrivio.family.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.family.export.R
import com.lanlatix.alrivio.profile.data.UserFamilyInfo
import exportbinding.FamilyLogoBinding

class FamilyLogoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: FamilyLogoBinding = FamilyLogoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Ten medals are indexed by rank minus one, so index 0 is rank 1; the range check in bindInfo
     * keeps the index within 0..9.
     */
    private val medalIcons = arrayOf(
        R.drawable.family_medal_rank_1_ic, R.drawable.family_medal_rank_2_ic,
        R.drawable.family_medal_rank_3_ic, R.drawable.family_medal_rank_4_ic,
        R.drawable.family_medal_rank_5_ic, R.drawable.family_medal_rank_6_ic,
        R.drawable.family_medal_rank_7_ic, R.drawable.family_medal_rank_8_ic,
        R.drawable.family_medal_rank_9_ic, R.drawable.family_medal_rank_10_ic
    )

    /**
     * Only the top three ranks have a background, indexed the same way as medalIcons.
     */
    private val rankBackgrounds = arrayOf(
        R.drawable.family_logo_rank_1_bg,
        R.drawable.family_logo_rank_2_bg,
        R.drawable.family_logo_rank_3_bg
    )

    init {
        // Stays GONE until bindInfo gets non-null info, so an unbound badge takes no layout space.
        visibility = View.GONE
    }

    fun bindInfo(info: UserFamilyInfo? = null, clickable: Boolean = true) {
        if (info == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        val rank = info.rank
        // Example: rank 4 gives idx 3, which selects the fourth medal and hides the background;
        // rank 0 or 11 falls through to the common medal.
        if (rank in 1..10) {
            binding.tagTv.text = info.tag
            val idx = rank - 1
            if (rank in 1..3) {
                binding.rankBgView.visibility = View.VISIBLE
                binding.rankBgView.setBackgroundResource(rankBackgrounds[idx])
            } else {
                binding.rankBgView.visibility = View.GONE
            }
            binding.medalIv.setImageResource(medalIcons[idx])
        } else {
            binding.medalIv.setImageResource(R.drawable.family_medal_common_ic)
            binding.rankBgView.visibility = View.GONE
        }

        // When clickable is false any listener attached by an earlier bind is removed.
        if(clickable) {
            // The lambda captures this info, so rebinding replaces the listener with one for the
            // new family.
            this.setOnClickListener { view -> openMiniDialog(info, view) }
        } else {
            this.setOnClickListener(null)
            // Android's setOnClickListener marks the view clickable even when given null, so
            // clickability has to be cleared after it.
            this.isClickable = false
        }
    }

    /**
     * Finds a fragment manager from the app-wide current activity rather than this view's context;
     * nothing is shown if that activity is not a FragmentActivity or the route returns no
     * fragment.
     */
    private fun openMiniDialog(info: UserFamilyInfo, view: View) {
        (AppUtil.getCurrentActivity().takeIf { it is FragmentActivity } as? FragmentActivity)?.supportFragmentManager?.let { fm ->
            Router.getFragment<BaseDialogFragment>("/family/mini")?.apply {
                arguments = Bundle().apply {
                    // The dialog receives only the family id, under the key "family_id".
                    putLong("family_id", info.id)
                }
            }?.show(fm)
        }
    }
}
