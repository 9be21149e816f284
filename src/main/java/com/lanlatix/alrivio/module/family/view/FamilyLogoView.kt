/*
 * Shows a family's rank badge, which stays hidden until setInfo receives a non-null
 * UserFamilyInfo. Ranks 1 to 10 pick a medal from medalIcons by rank - 1, and ranks 1 to 3 also
 * get a coloured background behind the tag text from logoBackgrounds. Any other rank gets the
 * common medal with no background. A click can open the family mini dialog through the router,
 * with the family id passed in its arguments.
 */
package com.lanlatix.alrivio.module.family.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.profile.data.UserFamilyInfo
import app.ui.binding.FamilyLogoBinding

class FamilyLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the bound children live inside this layout.
     */
    val binding = FamilyLogoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Starts hidden so nothing shows before setInfo supplies data.
        isVisible = false
    }

    /**
     * Indexed by rank - 1, so ten entries are needed to cover the 1..10 check in setInfo.
     */
    private val medalIcons = arrayOf(
        R.drawable.family_medal_rank_1_ic,
        R.drawable.family_medal_rank_2_ic,
        R.drawable.family_medal_rank_3_ic,
        R.drawable.family_medal_rank_4_ic,
        R.drawable.family_medal_rank_5_ic,
        R.drawable.family_medal_rank_6_ic,
        R.drawable.family_medal_rank_7_ic,
        R.drawable.family_medal_rank_8_ic,
        R.drawable.family_medal_rank_9_ic,
        R.drawable.family_medal_rank_10_ic,
    )

    /**
     * Only three entries, so it is indexed only inside the rank 1..3 branch.
     */
    private val logoBackgrounds = arrayOf(
        R.drawable.family_logo_rank_1_bg,
        R.drawable.family_logo_rank_2_bg,
        R.drawable.family_logo_rank_3_bg,
    )

    fun setInfo(info: UserFamilyInfo? = null, clickable: Boolean = true) {
        if (info == null) {
            isVisible = false
            return
        }
        isVisible = true
        if (info.rank in 1..10) {
            binding.text.text = info.tag
            // For example, rank 4 gives index 3: the fourth medal is shown and content is hidden.
            val index = info.rank - 1
            if (info.rank in 1..3) {
                binding.content.isVisible = true
                binding.content.setBackgroundResource(logoBackgrounds[index])
            } else {
                binding.content.isVisible = false
            }
            binding.icon.setImageResource(medalIcons[index])
        } else {
            binding.icon.setImageResource(R.drawable.family_medal_common_ic)
            binding.content.isVisible = false
        }
        // When clickable is false, any listener set by an earlier call is removed.
        if (clickable) {
            setOnClickListener {
                openFamilyMiniDialog(info, it)
            }
        } else {
            setOnClickListener(null)
            // Android's setOnClickListener marks the view clickable, and passing null does not
            // undo that, so clickability is cleared here.
            isClickable = false
        }
    }

    companion object {
        /**
         * Returns without showing anything if the current activity is not a FragmentActivity or
         * the route does not yield a BaseDialogFragment.
         */
        fun openFamilyMiniDialog(info: UserFamilyInfo, view: View) {
            val fragmentActivity = AppUtil.appActivity() as? FragmentActivity ?: return
            val fragmentManager = fragmentActivity.supportFragmentManager ?: return
            val fragment =
                RouterManager.createRouteInstance("/family/mini") as BaseDialogFragment?
                    ?: return
            val bundle = Bundle()
            // The dialog receives the family id as a Long under the "family_id" key.
            bundle.putLong("family_id", info.id)
            fragment.arguments = bundle
            fragment.show(fragmentManager)
        }
    }
}
