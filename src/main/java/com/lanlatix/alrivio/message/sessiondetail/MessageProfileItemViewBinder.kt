/*
 * Binds a chat profile-card message into a list row. On each bind it records which uid the holder
 * now shows, then asks the avatar-frame provider for that user's info asynchronously. It fills in
 * the avatar, name, id styling, gender, level, badges and tags only if the holder still shows that
 * same uid. Room entry visibility and both click handlers come straight from the message and are
 * set synchronously. Clicks navigate through Router to the room or user-profile screen, using the
 * activity found from the row's root view.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import chat.ProfileMessage
import app.profile.svga.applyCustomIdEffect
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.widget.tags.TagsLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.ClipboardUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import databinding.ItemMessageProfileBinding
import click.clicks
import anchorinfo.AnchorInfoListener
import toast.ToastUtil
import avatarframe.AvatarFrameProvider
import label.GoodInfo
import viewutil.ViewVisibilityUtils
import java.util.WeakHashMap

class MessageProfileItemViewBinder(
    private val l: AvatarFrameProvider,
    private val anchorInfoListener: AnchorInfoListener
) : BaseItemBinder<ProfileMessage, BaseViewHolder<ItemMessageProfileBinding>>() {

    /**
     * Maps each holder to the uid it was last bound to, so late info callbacks for a recycled
     * holder can be detected and dropped. Weak keys let discarded holders be collected.
     */
    private val boundUids = WeakHashMap<BaseViewHolder<ItemMessageProfileBinding>, Long>()

    /**
     * Copies the good id when one exists, otherwise the short id; if both are null nothing is
     * copied. The toast appears only when ClipboardUtil.copyText reports success.
     */
    private fun copyProfileId(info: UserInfo?) {
        val copy = info?.goodIdInfo?.let {
            it.goodId.toString()
        } ?: info?.shortId?.toString()
        if (copy != null && ClipboardUtil.copyText(copy, copy)) {
            ToastUtil.show(R.string.profile_id_copied, 0)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ItemMessageProfileBinding> {
        val binding =
            ItemMessageProfileBinding.inflate(inflater, parent, false)
        return BaseViewHolder(binding)
    }

    private fun onRoomClick(
        holder: BaseViewHolder<ItemMessageProfileBinding>,
        item: ProfileMessage,
        view: View?
    ) {
        // Returns without navigating when no activity can be found from the row's root view.
        val activity = ViewVisibilityUtils.findActivity(holder.binding.root) ?: return
        // The room entry is only made visible when userInRoom is non-null (see onBindViewHolder),
        // so userInRoom is read here with !!.
        Router.build(activity, "/room").withParcelable(
            "extra_enter_room_info",
            EnterRoomInfo(item.userInRoom!!, JoinRoomFrom.PROFILE.from)
        ).start()
    }

    private fun openUserProfile(
        holder: BaseViewHolder<ItemMessageProfileBinding>,
        item: ProfileMessage,
        view: View?
    ) {
        val activity = ViewVisibilityUtils.findActivity(holder.binding.root) ?: return
        Router.build(activity, "/userProfile").withLong("extra_uid", item.uid).start()
    }

    private fun setupTags(binding: ItemMessageProfileBinding, tags: List<GoodInfo>) {
        // An empty tag list hides the layout. Otherwise each GoodInfo becomes a Tag built from its
        // id, an empty string and its title.
        if (tags.isEmpty()) {
            binding.tagsLayout.visibility = View.GONE
        } else {
            binding.tagsLayout.visibility = View.VISIBLE
            binding.tagsLayout.setTags(tags.map { TagsLayout.Tag(it.id, "", it.title) })
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemMessageProfileBinding>,
        item: ProfileMessage
    ) {
        // Recorded before the request so the callback can compare against the holder's latest
        // binding.
        boundUids[holder] = item.uid
        // The callback applies only if the returned info is for this uid and the holder was not
        // rebound meanwhile. For example, if a holder is bound to uid 5 and then rebound to uid 8
        // before uid 5's info arrives, boundUids[holder] is 8, so the uid 5 result is ignored.
        l.getUserInfo(item.uid) { info ->
            if (info.uid == item.uid && boundUids[holder] == item.uid) {
                holder.binding.avatarIc.setImageUrl(info.url)
                holder.binding.nameView.text = info.name
                //特殊id特效
                val state = info.goodIdInfo
                if (state != null) {
                    val id = info.goodIdInfo?.goodId.toString()
                    // Users below level 40 get the good id as plain orange text with the static
                    // icon. Users at level 40 or above get the animated effect instead.
                    if (info.level < 40){
                        ViewVisibilityUtils.show(holder.binding.ivGoodId)
                        ViewVisibilityUtils.hide(holder.binding.svgaEffectId)
                        ViewVisibilityUtils.hide(holder.binding.ivCopy)
                        ViewVisibilityUtils.show(holder.binding.shortId)
                        holder.binding.shortId.text = info.goodIdInfo!!.goodId.toString()
                        holder.binding.shortId.setTextColor(ResourceUtils.getColor(R.color.color_FFFF4B00))
                    } else {
                        // Two lambdas are passed. The first reports whether the row's context is
                        // still alive. The second shows the copy icon and conceals the static
                        // good-id icon and text.
                        applyCustomIdEffect(
                            holder.binding.svgaEffectId,
                            id,
                            R.color.color_FFFFFF,
                            R.color.color_FFFFE34E,
                            R.color.color_7D000000,
                            {
                                !ActivityUtils.isDestroyed(holder.binding.root.context)
                            },
                            {
                                ViewVisibilityUtils.show(holder.binding.ivCopy)
                                ViewVisibilityUtils.conceal(holder.binding.ivGoodId)
                                ViewVisibilityUtils.conceal(holder.binding.shortId)
                            }
                        )
                        // Tapping the effect copies the id through copyProfileId, which prefers
                        // the good id.
                        holder.binding.svgaEffectId.clicks {
                            copyProfileId(info)
                        }
                    }
                } else {
                    // Without a good id, only the grey, formatted short id is shown, and the copy
                    // and effect views are hidden.
                    ViewVisibilityUtils.hide(holder.binding.ivCopy)
                    ViewVisibilityUtils.hide(holder.binding.svgaEffectId)
                    ViewVisibilityUtils.hide(holder.binding.ivGoodId)
                    ViewVisibilityUtils.show(holder.binding.shortId)
                    holder.binding.shortId.text = ResourceUtils.getString(R.string.common_short_id, info.shortId)
                    holder.binding.shortId.setTextColor(ResourceUtils.getColor(R.color.color_AAAAAA))
                }
                // Any gender value other than female gets the male background and icon.
                if (info.gender == Gender.FEMALE.gender) {
                    holder.binding.genderView.setBackgroundResource(R.drawable.common_sex_female_bg)
                    holder.binding.genderView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.common_female_ic,
                        0,
                        0,
                        0
                    )
                } else {
                    holder.binding.genderView.setBackgroundResource(R.drawable.common_sex_male_bg)
                    holder.binding.genderView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.common_male_ic,
                        0,
                        0,
                        0
                    )
                }
                holder.binding.levelView.setLevel(info.level)

                val currentUser = ProfileManager.currentUserInfo()
                // The new tag shows only when a current user exists, that user is whitelisted for
                // it, and the viewed user has showNewTag set.
                if (currentUser == null || !currentUser.whitelistForNewTag || !info.showNewTag) {
                    holder.binding.newTagView.visibility = View.GONE
                } else {
                    holder.binding.newTagView.visibility = View.VISIBLE
                }

                anchorInfoListener.checkIsAnchor {
                    // Shown only when the check reports true and the viewed user is marked
                    // highPotential.
                    holder.binding.highPotentialView.isVisible = it && info.highPotential
                }

                // Results for a different uid are ignored. The agency box is shown only when the
                // viewed user is an agent or customer service and isSelfCustomerService reports
                // true. In every other case the box is hidden and the user tags are shown instead.
                // These nested callbacks do not recheck boundUids.
                anchorInfoListener.getAgencyInfo(item.uid) { uid, agencyInfo ->
                    if (item.uid == uid) {
                        l.isSelfCustomerService { it ->
                            if (!agencyInfo.isAgent && !agencyInfo.isCustomerService) {
                                holder.binding.agencyView.visibility = View.GONE
                                setupTags(holder.binding, item.userTags)
                            } else if (it) {
                                holder.binding.agencyView.visibility = View.VISIBLE
                                holder.binding.agentView.isVisible = agencyInfo.isAgent
                                holder.binding.customerServiceView.isVisible =
                                    agencyInfo.isCustomerService
                                holder.binding.agencyNameView.text = agencyInfo.agencyName
                            } else {
                                holder.binding.agencyView.visibility = View.GONE
                                setupTags(holder.binding, item.userTags)
                            }
                        }
                    }
                }
                if (info.currencySeller) {
                    holder.binding.currencySellerView.visibility = View.VISIBLE
                } else {
                    holder.binding.currencySellerView.visibility = View.GONE
                }
            }
        }
            // This depends only on the message, so it runs synchronously, outside the info
            // callback, and applies before any user info arrives.
            if (item.userInRoom == null) {
                holder.binding.roomEntry.visibility = View.GONE
                holder.binding.roomEntryArrow.visibility = View.GONE
            } else {
                holder.binding.roomEntry.visibility = View.VISIBLE
                holder.binding.roomEntryArrow.visibility = View.VISIBLE
            }
            // Listeners are reassigned on every bind so that they capture the current item rather
            // than one from a previous binding.
            holder.binding.roomEntry.setOnClickListener {
                onRoomClick(
                    holder,
                    item,
                    it
                )
            }
            // Opens the profile of the uid carried by the message, not the uid from the fetched
            // info.
            holder.binding.profileArea.setOnClickListener {
                openUserProfile(
                    holder,
                    item,
                    it
                )
            }

    }
}
