/*
 * Builds a one-section list of report reasons in the fragment's list view and routes each tap to
 * the report view model shared with the host activity. Most rows submit a report of their type at
 * once with no extra data. The chat row instead hands its type to showEvidenceLoading, and the
 * profile photo row first checks that the user's photo wall is not empty.
 */
package com.lanlatix.alrivio.profile.report

import android.util.Log
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory
import com.lanlatix.alrivio.profile.viewmodel.ReportViewModel
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import databinding.FragmentSelectReportTypeBinding
import toast.ToastUtil

class SelectReportTypeFragment : BaseFragment(R.layout.fragment_select_report_type) {

    /**
     * Scoped to the activity, so other fragments of the same activity share this report state;
     * ProfileViewModelFactory creates it.
     */
    private val reportViewModel by activityViewModels<ReportViewModel> {
        ProfileViewModelFactory()
    }
    private val binding by ViewBindingDelegates.viewBinding(this, FragmentSelectReportTypeBinding::bind)

    override fun initViews() {
        super.initViews()
        // Builds no list when the fragment has no activity, since newSection needs a context.
        val context = activity ?: return

        // Every row has the same height: 52 dp converted to pixels for the screen's density.
        val size = ScreenUtil.dp2px(52f)
        val itemView1 = getCommonListItemView(R.string.profile_avatar, size)
        val itemView2 = getCommonListItemView(R.string.profile_room_cover, size)
        val itemView3 = getCommonListItemView(R.string.profile_profile_photo, size)
        val itemView4 = getCommonListItemView(R.string.profile_person_note, size)
        val itemView5 = getCommonListItemView(R.string.profile_im_chat, size)
        val itemView6 = getCommonListItemView(R.string.profile_room_chat, size)
        val itemView7 = getCommonListItemView(R.string.profile_nickname, size)

        // Rows appear in the order they are added here, so room chat comes first even though its
        // view was created sixth.
        QMUIGroupListView.newSection(context)
            .addItemView(itemView6, View.OnClickListener {
                reportViewModel.submitReport(ReportType.ROOM_CHAT, null)
            })
            .addItemView(itemView5, View.OnClickListener {
                // This row submits nothing here; it only passes IM_CHAT to showEvidenceLoading.
                reportViewModel.showEvidenceLoading(ReportType.IM_CHAT)
            })
            .addItemView(itemView1, View.OnClickListener {
                reportViewModel.submitReport(ReportType.AVATAR, null)
            })
            .addItemView(itemView2, View.OnClickListener {
                reportViewModel.submitReport(ReportType.ROOM_COVER, null)
            })
            .addItemView(itemView3, View.OnClickListener {
                val userInfo = reportViewModel.userInfo
                val photoWall = userInfo?.photoWall
                // The photo wall is stored as a JSON array of strings
                val list: List<String>? = try {
                    getGson().fromJson<List<String>>(photoWall, object : TypeToken<List<String>>() {}.type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                // For example, "[]" gives an empty list and shows the toast, while ["a"] gives one
                // entry and goes on to PROFILE_PHOTO loading.
                if (list.isNullOrEmpty()) {
                    ToastUtil.toastNormalText(R.string.profile_photo_wall_empty, 0)
                } else {
                    reportViewModel.showReportLoading(ReportType.PROFILE_PHOTO)
                }
            })
            .addItemView(itemView4, View.OnClickListener {
                reportViewModel.submitReport(ReportType.PERSONAL_NOTE, null)
            })
            .addItemView(itemView7, View.OnClickListener {
                reportViewModel.submitReport(ReportType.NICK_NAME, null)
            })
            .setUseDefaultTitleIfNone(false)
            .setUseTitleViewForSectionSpace(false)
            .addTo(binding.reportTypeListView)
    }

    private fun getCommonListItemView(@StringRes titleId: Int, height: Int): QMUICommonListItemView {
        // The title comes from the string resource, there is no icon or detail text, and the row
        // gets the given pixel height.
        return binding.reportTypeListView.createItemView(null, ResourceUtils.getString(titleId), null, 1, 1, height)
    }

    companion object {

        fun newInstance(): SelectReportTypeFragment {
            return SelectReportTypeFragment()
        }
    }
}
