/*
 * Renders one row in a list of requests to join a family, and forwards the row's actions to
 * outside handlers. Binding first tags the name view with the applicant's id, then asks the
 * injected repository for that user's profile; the callback fills in the avatar, name, level and
 * id only if the tag still matches. The request status then decides whether a status label or the
 * agree/reject buttons are shown. Agree and reject go to the click listener with the whole record,
 * while tapping the avatar opens the user's profile page.
 */
package com.lanlatix.alrivio.family.apply.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.data.FamilyApplyStatus
import family.FamilyApplyRecord as FamilyJoinApplyItem
import databinding.ItemFamilyJoinApplyBinding
import wf.FamilySeasonStarsListener
import viewutil.ViewVisibilityUtils
import listener.FamilyClickListener

/**
 * userInfoRepository supplies profiles asynchronously by user id, and opListener receives the
 * agree and reject decisions.
 */
class FamilyJoinApplyItemViewBinder(
    private val userInfoRepository: FamilySeasonStarsListener,
    private val opListener: FamilyClickListener,
) : BaseItemBinder<FamilyJoinApplyItem, BaseViewHolder<ItemFamilyJoinApplyBinding>>() {

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemFamilyJoinApplyBinding>,
        item: FamilyJoinApplyItem
    ) {
        // The tag is set before the request so the callback below can compare it with the returned
        // uid; e.g. a row rebound from user 5 to user 9 ignores a late result for 5.
        holder.binding.tvName.tag = item.userId
        userInfoRepository.getUserInfo(item.userId) {
            // The holder may have been rebound to another item before the result arrives
            if (holder.binding.tvName.tag == it.uid) {
                holder.binding.avatarIv.setImageUrl(it.url)
                holder.binding.tvName.text = it.name
                holder.binding.levelView.setLevel(it.level)
                holder.binding.tvId.text = "ID:${it.goodIdOrSid}"
            }
        }
        // The three settled states show only the label with their own text, while TO_HANDLE hides
        // the label and shows the buttons.
        when (FamilyApplyStatus.fromStatus(item.status)) {
            FamilyApplyStatus.INVALID -> {
                holder.binding.tvStatus.visibility = View.VISIBLE
                holder.binding.llOperate.visibility = View.GONE
                holder.binding.tvStatus.text = ResourceUtils.getString(R.string.family_expired)
            }
            FamilyApplyStatus.PASSED -> {
                holder.binding.tvStatus.visibility = View.VISIBLE
                holder.binding.llOperate.visibility = View.GONE
                holder.binding.tvStatus.text = ResourceUtils.getString(R.string.family_pass)
            }
            FamilyApplyStatus.REJECTED -> {
                holder.binding.tvStatus.visibility = View.VISIBLE
                holder.binding.llOperate.visibility = View.GONE
                holder.binding.tvStatus.text = ResourceUtils.getString(R.string.family_rejected)
            }
            FamilyApplyStatus.TO_HANDLE -> {
                holder.binding.tvStatus.visibility = View.GONE
                holder.binding.llOperate.visibility = View.VISIBLE
                // Listeners are set again on every bind so a recycled row acts on its current
                // record, not on an earlier one.
                holder.binding.btnReject.setOnClickListener {
                    onRejectClick(item)
                }
                holder.binding.btnAgree.setOnClickListener {
                    onAgreeClick(item)
                }
            }
            else -> Unit
        }
        // The avatar stays clickable in every status.
        holder.binding.avatarIv.setOnClickListener {
            onAvatarClick(item, it)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ItemFamilyJoinApplyBinding> {
        // attachToParent is false because the RecyclerView adds the row to its parent itself.
        return BaseViewHolder(ItemFamilyJoinApplyBinding.inflate(inflater, parent, false))
    }

    private fun onAgreeClick(item: FamilyJoinApplyItem) {
        opListener.onAgreeFamilyJoinApplyClick(item)
    }

    private fun onRejectClick(item: FamilyJoinApplyItem) {
        opListener.onRejectFamilyJoinApplyClick(item)
    }

    private fun onAvatarClick(item: FamilyJoinApplyItem, view: View) {
        // Without a reachable Activity the tap does nothing.
        val activity = ViewVisibilityUtils.getActivity(view) ?: return
        // The applicant's id is passed as a Long under "extra_uid" to the "/userProfile" route.
        Router.build(activity, "/userProfile")
            .withLong("extra_uid", item.userId)
            .start()
    }
}
