/*
 * Controls the anchor center entry button in a room: whether it is shown, where a click leads, the
 * red dot, a guide bubble, and a quick chat dialog shown at most once a day. onCreate binds the
 * click and dot, observes the user list once, then loads the anchor type, and onNewIntent reloads.
 * The anchor-type result decides what is fetched next: agency status for trade union managers, or
 * guide text for anchors who own the room. Those results set the flags the click handler reads.
 * Each reload first removes observers from the previously held LiveData, so old results are not
 * handled twice.
 */
package com.lanlatix.alrivio.room.anchor

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.settings.Result2 as Resource2
import common.createLazy as lazyViewModel
import com.lanlatix.frame.aab.util.color
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dp2px
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.anchor.data.AgencyActiveStatus
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.error.CommonFunctionNoOpenError
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import h5.H5UrlConfig
import databinding.AnchorCenterEntryBinding
import memberinfo.MemberInfoLister
import com.lanlatix.alrivio.module.anchor.AnchorModule
import popup.PopupBuilder2

class AnchorComp(lifecycleOwner: LifecycleOwner, private val binding: AnchorCenterEntryBinding)
    : ViewComponent(lifecycleOwner), MemberInfoLister{

    /**
     * Set from the anchor-type and agency-status results; bindViews reads all three to choose the
     * click target.
     */
    private var tradeUnionManager: Boolean = false
    private var featureOpen: Boolean = false
    private var agencyActivated: Boolean = false
    /**
     * These hold the last LiveData observed for each request, only so that the next load can
     * remove its observers.
     */
    private var anchorTypeData: LiveData<*>? = null
    private var agencyStatusData: LiveData<*>? = null
    private var guideInfoData: LiveData<*>? = null

    /**
     * The view model is nullable and every use is null-safe, so without one nothing loads and the
     * entry keeps its current visibility.
     */
    private val viewModel by lazyViewModel {
        AnchorModule.getAnchorViewModel(viewModelStoreOwner)
    }


    private fun bindViews() {
        binding.btnAnchorCenter.setOnClickListener {
            val context = activity ?: return@setOnClickListener
            // Trade union managers whose agency is not activated yet open the agency page
            if (featureOpen && tradeUnionManager && !agencyActivated) {
                val intent = Router.build(context, "/web/full_screen")
                    .withString("extra_url", H5UrlConfig.getAgencyActivateUrl())

                intent.start()
                return@setOnClickListener
            }
            // Opening the anchor center clears the shared anchorDot.
            anchorDot.show(NormalDot(false))
            val intent =  Router.build(context, "/web/full_screen")
                .withString("extra_url", H5UrlConfig.getAnchorCenterUrl())
            intent.start()
        }

        // The dot view follows the top-level anchorDot, so clearing it in the click handler or
        // guide-info result updates this view.
        binding.dotView.observeDot(lifecycleOwner, anchorDot)
    }

    private fun loadData() {
        // This runs again on every new intent, so the previous observer of the anchor type result
        // is removed first.
        anchorTypeData?.removeObservers(lifecycleOwner)
        viewModel?.observeAnchorType(false)?.also { anchorTypeData = it }?.observe(lifecycleOwner) {
            if (it is Resource2.Success) {
                val result = it.data
                tradeUnionManager = result.isTradeUnionManager()
                // Trade union managers skip the anchor check; the agency status result sets their
                // visibility instead.
                if (tradeUnionManager) {
                    checkAgencyActiveStatus()
                } else {
                    val isAnchor = result.isAnchor()
                    binding.root.visibility = if (isAnchor) View.VISIBLE else View.GONE
                    if (isAnchor) {
                        val ownerUid = getRoomService().getMemberController().ownerUid
                        // Guide text and a refresh are requested only when the current user owns
                        // the room; other anchors just see the button.
                        if (ownerUid == ProfileManager.getMyUid()) {
                            loadAnchorCenterGuideInfo()
                            viewModel?.refresh()
                        }
                    }
                }
            } else {
                // Any result other than success hides the entry, including while it is still
                // loading, if that is not a success.
                binding.root.visibility = View.GONE
            }
        }
    }

    /**
     * Success shows the entry and records whether the agency is activated. A function-not-open
     * failure still shows it, but with featureOpen false, so a click goes to the anchor center.
     * Any other failure hides it. Results that are neither success nor failure change nothing.
     */
    private fun checkAgencyActiveStatus() {
        agencyStatusData?.removeObservers(lifecycleOwner)
        viewModel?.observeAgencyActiveStatus()?.also { agencyStatusData = it }?.observe(lifecycleOwner) {
            if(it is Resource2.Success){
                featureOpen = true
                // Example: if the feature is open and status is not Activated, a manager's click
                // opens the agency activation page instead of the anchor center.
                agencyActivated = it.data == AgencyActiveStatus.Activated
                binding.root.visibility = View.VISIBLE
            } else if(it is Resource2.Failure) {
                val error = it.error
                if(error is CommonFunctionNoOpenError) {
                    featureOpen = false
                    binding.root.visibility = View.VISIBLE
                } else {
                    featureOpen = true
                    binding.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The click handler and dot binding are in place before any result can arrive. The user list
     * is observed only here, unlike loadData, which reruns on new intents.
     */
    override fun onCreate() {
        super.onCreate()
        bindViews()
        observeViewModels()
        loadData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    /**
     * The quick chat dialog appears only for a non-empty user list, only if not already shown
     * today, and only while an activity is attached.
     */
    private fun observeViewModels() {
        viewModel?.observeUserList()?.observe(lifecycleOwner) {
            if (it is Resource2.Success) {
                val user = it.data
                if (user.isNullOrEmpty()) {
                    return@observe
                }
                if (DateUtils.isToday(RoomAnchorCenterLocalService.quickChatDialogShowTime)) {
                    return@observe
                }

                val activity = activity ?: return@observe

                // The time is saved before the fragment is looked up, so today counts as shown
                // even if the route gives no fragment.
                RoomAnchorCenterLocalService.quickChatDialogShowTime = System.currentTimeMillis()
                val matchFragment = Router.getFragment<BaseDialogFragment>("/anchor_quick_chat")
                matchFragment?.run {
                    this.arguments = Bundle().apply {
                        putParcelableArrayList("extra_user_info_list", user)
                    }
                    show(activity.supportFragmentManager)
                }
            }
        }
    }

    private fun loadAnchorCenterGuideInfo() {
        guideInfoData?.removeObservers(lifecycleOwner)
        viewModel?.observeFromSceneText(FromScene.IN_ROOM)?.also { guideInfoData = it }?.observe(lifecycleOwner) {
            if (it is Resource2.Success) {
                // Non-empty guide text lights the dot and shows the bubble; empty text clears the
                // dot and shows nothing.
                anchorDot.show(NormalDot(it.data.isNotEmpty()))
                showGuideInfo(it.data)
            }
        }
    }

    private fun showGuideInfo(guideInfo: String) {
        if (guideInfo.isEmpty()) return
        val activity = activity ?: return
        // The popup is posted to the root view so it is placed after the pending layout pass; the
        // activity is captured before posting.
        binding.root.post {
            showGuidePopup(activity, guideInfo, this)
        }
    }

    /**
     * Builds a 200dp-wide bubble of white text, anchored to the anchor center button, that closes
     * on an outside touch.
     */
    private fun showGuidePopup(activity: FragmentActivity, guideInfo: String, comp: AnchorComp) {
        val tv = TextView(activity)
        tv.setLineSpacing(4f.dp2px().toFloat(), 1f)
        val padding = 8f.dp2px()
        tv.setPadding(padding, padding, padding, padding)
        tv.text = guideInfo
        tv.setTextColor(R.color.white.color())
        PopupBuilder2.create(activity, 200f.dp2px())
            .setArrowWidth(20f.dp2px())
            .setArrowDirection(1)
            .setArrowOffset(30f.dp2px())
            .setContentView(tv)
            .setCornerRadius(5f.dp2px())
            .setShadowEnabled(false)
            .setOutsideTouchDismiss(true)
            .setBubbleColor(R.color.color_FF1F93FF.color())
            .setShadowColor(R.color.transparent.color())
            .setShadowRadius(0)
            .setArrowGravity(3)
            .showAtView(comp.binding.btnAnchorCenter)
    }
}
