/*
 * Renders one custom-gift slot (normal or CP) in the room gift header. bindGift stores the config
 * and gift info, picks the icon and tip text, and decides which controls show from the gift type,
 * the user's level and the gift status. updateActionText sets the action label and the
 * postponeMode flag. handleSetClick reads that flag to choose between the op dialog in Postpone
 * mode and the custom gift page. handleEditClick does nothing until bindGift has supplied both
 * config and info. handleSetClick needs only the config. Both handlers also need the current
 * activity to be a FragmentActivity.
 */
package com.lanlatix.alrivio.room.gift.header

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.gift.data.CustomGiftType
import com.lanlatix.alrivio.gift.data.CustomizeGiftOpType
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.GiftStatus
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import databinding.LayoutRoomCustomizeGiftHeaderBarBinding

class RoomCustomizeGiftHeaderBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = LayoutRoomCustomizeGiftHeaderBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only by bindGift and read by the click handlers. While null, both handlers return early.
     */
    var customGiftConfig: CustomGiftConfig? = null
    var customGiftInfo: GiftInfo? = null
    /**
     * Written only when updateActionText is called with enable true. Hiding the action leaves the
     * previous mode in place.
     */
    private var postponeMode: Boolean = false

    init {
        binding.tvAction.setOnClickListener { handleSetClick() }
        binding.btnEdit.setOnClickListener { handleEditClick() }
    }

    fun handleEditClick() {
        val gcg = customGiftConfig ?: return
        val info = customGiftInfo ?: return
        val number = info.updateNum
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        // With an updateNum of 1 or more, the full custom gift page opens with the current info.
        // With zero or a negative value, the op dialog opens in Modify mode instead.
        if (number > 0L) {
            Router.build(activity, "/gift/custom_gift")
                .withParcelable("extra_custom_gift_info", customGiftInfo)
                .start()
        } else {
            // If the router yields no fragment for this path, the click has no effect.
            val dialogFragment = Router.getFragment("/gift/custom_gift_op") as BaseDialogFragment?
            if (dialogFragment != null) {
                val bundle = Bundle().apply {
                    // The dialog gets a copy of the config with an empty configList. All other
                    // fields are kept, and the stored config is not changed.
                    putParcelable("extra_custom_gift_config", gcg.copy(configList = emptyList()))
                    putInt("extra_op_type", CustomizeGiftOpType.Modify.type)
                    putParcelable("extra_custom_gift_info", customGiftInfo)
                }
                dialogFragment.arguments = bundle
                dialogFragment.show(activity.supportFragmentManager)
            }
        }
    }

    fun handleSetClick() {
        val gcg = customGiftConfig ?: return
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        if (postponeMode) {
            val dialogFragment = Router.getFragment("/gift/custom_gift_op") as BaseDialogFragment?
            if (dialogFragment != null) {
                val bundle = Bundle().apply {
                    putParcelable("extra_custom_gift_config", gcg.copy(configList = emptyList()))
                    putInt("extra_op_type", CustomizeGiftOpType.Postpone.type)
                    putParcelable("extra_custom_gift_info", customGiftInfo)
                }
                dialogFragment.arguments = bundle
                dialogFragment.show(activity.supportFragmentManager)
            }
        } else {
            // Opens the page without any extras, unlike the edit path.
            Router.build(activity, "/gift/custom_gift").start()
        }
    }

    /**
     * For example, (true, true) shows the postpone label and arms postponeMode. (false) only hides
     * the view.
     */
    fun updateActionText(enable: Boolean, postponing: Boolean = false) {
        if (!enable) {
            binding.tvAction.visibility = View.GONE
        } else {
            binding.tvAction.visibility = View.VISIBLE
            postponeMode = postponing
            if (postponing) {
                binding.tvAction.text = ResourceUtils.getString(R.string.room_postpone)
            } else {
                binding.tvAction.text = ResourceUtils.getString(R.string.room_set)
            }
        }
    }

    fun bindGift(type: CustomGiftType, giftInfo: GiftInfo?, config: CustomGiftConfig) {
        this.customGiftConfig = config
        this.customGiftInfo = giftInfo

        // The when is exhaustive over CustomGiftType, so both Normal and CP always get an icon.
        val resId = when (type) {
            CustomGiftType.Normal -> com.lanlatix.alrivio.room.R.drawable.room_customize_gift_left_ic
            CustomGiftType.CP -> com.lanlatix.alrivio.room.R.drawable.room_cp_custom_gift_ic
        }
        binding.ivIcon.setImageDrawable(ResourceUtils.getDrawable(resId))

        // A normal slot with no gift yet offers creation only when the user's level reaches
        // config.userLevel. A missing user profile counts as level 0. For example, level 5 against
        // userLevel 10 shows the limit tip and hides the action layout.
        if (type == CustomGiftType.Normal && giftInfo == null) {
            if ((ProfileManager.getMyUserInfo()?.level ?: 0) >= config.userLevel) {
                binding.tvTip.text = ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_custom_gift_can_custom)
                binding.actionLayout.visibility = View.VISIBLE
                binding.btnEdit.visibility = View.GONE
                updateActionText(true, false)
            } else {
                binding.tvTip.text =
                    ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_custom_gift_limit, config.userLevel)
                binding.actionLayout.visibility = View.GONE
            }
        } else if (giftInfo == null) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            // Normal gifts pass an empty prefix into the status strings, while CP gifts pass their
            // type label.
            val typeDesc = when (type) {
                CustomGiftType.Normal -> ""
                CustomGiftType.CP -> ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_custom_gift_type_cp)
            }
            when (GiftStatus.findByStatus(giftInfo.status)) {
                GiftStatus.APPROVED -> {
                    // The remaining time is measured from now to expireTime. A positive hour count
                    // means the gift can still be edited and the tip shows those hours. Otherwise
                    // the edit button hides and the expired text shows.
                    val hours = DateFormatter.millisToHours(giftInfo.expireTime - System.currentTimeMillis())
                    if (hours > 0) {
                        binding.btnEdit.visibility = View.VISIBLE
                        binding.tvTip.text = ResourceUtils.getString(
                            com.lanlatix.alrivio.room.R.string.room_type_custom_gift_expire_time,
                            typeDesc, hours
                        )
                    } else {
                        binding.btnEdit.visibility = View.GONE
                        binding.tvTip.text = ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_type_custom_gift_expired, typeDesc)
                    }
                    binding.actionLayout.visibility = View.VISIBLE
                    // Approved gifts always show the postpone action, whether expired or not.
                    updateActionText(true, true)
                }
                GiftStatus.APPROVAL_REJECT -> {
                    binding.tvTip.text =
                        ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_type_custom_gift_approve_reject, typeDesc)
                    binding.actionLayout.visibility = View.VISIBLE
                    binding.btnEdit.visibility = View.VISIBLE
                    // A rejected gift can be edited but not postponed or set.
                    updateActionText(false)
                }
                GiftStatus.OFFLINE -> {
                    binding.tvTip.text = ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_type_custom_gift_approving, typeDesc)
                    // This status hides the action layout, so neither button can be reached from
                    // this bar.
                    binding.actionLayout.visibility = View.GONE
                }
                else -> {
                    // Any other or unmatched status clears the tip and hides the actions.
                    binding.tvTip.text = ""
                    binding.actionLayout.visibility = View.GONE
                }
            }
        }
    }
}
