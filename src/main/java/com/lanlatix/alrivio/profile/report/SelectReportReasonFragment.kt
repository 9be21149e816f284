/*
 * Shows a bottom dialog that lets the user pick one report reason and then reports a user.
 * initViews builds eight reason rows with PORN preselected, and it keeps the chosen id in
 * curReason. Confirm does one of two things. For ASK_FOR_GIFT it opens an evidence upload page,
 * and for any other reason it calls reportViewModel.reportUser. The public fields are read only
 * when confirm is tapped, so they can be set from arguments or by a caller after newInstance.
 * observeViewModel closes the dialog only after a successful report.
 */
package com.lanlatix.alrivio.profile.report

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceListCallback as CheckChangeListener
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportReason
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.databinding.FragmentSelectReportReasonBinding
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory
import com.lanlatix.alrivio.profile.viewmodel.ReportViewModel
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger
import toast.ToastUtil

class SelectReportReasonFragment : BottomDialogFragment(R.layout.fragment_select_report_reason) {

    companion object {
        fun newInstance(): SelectReportReasonFragment {
            return SelectReportReasonFragment()
        }
    }

    private val binding by viewBinding(FragmentSelectReportReasonBinding::bind)

    private val reportViewModel: ReportViewModel by viewModels { ProfileViewModelFactory() }

    /**
     * Filled once in initViews, and its order is the order the rows are shown in.
     */
    private val reasonList = ArrayList<ChoiceModel>()

    var extraParams: String? = null

    /**
     * Its scene is passed to reportUser, and that scene is null when this field is null.
     */
    var reportFrom: ReportFrom? = ReportFrom.NO_INIT

    var reportItemList: List<String>? = null

    /**
     * A null value falls back to OTHER when reporting directly, but it is forwarded unchanged to
     * the evidence upload page.
     */
    var reportType: ReportType? = ReportType.OTHER

    /**
     * Holds the ReportReason value of the current selection, not a row index.
     */
    private var curReason = 0

    /**
     * 0 means no uid was supplied. That case is only logged, and the report is still sent with uid
     * 0.
     */
    var uid: Long = 0L

    override fun initViews() {
        super.initViews()
        // Matches the true flag on the PORN row below, so confirming without touching the list
        // reports PORN.
        curReason = ReportReason.PORN.value
        reasonList.add(
            ChoiceModel(
                ReportReason.PORN.value,
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_porn),
                true
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.MALICIOUS_INSULTS.value,
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_malicious_insults)
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.SWINDLE.value,
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_fraud)
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.ASK_FOR_GIFT.value,
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_ask_for_gift)
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.VIOLENCE.value,
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_violence)
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.ADS.value,
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_ads)
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.HARASSMENT.value,
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_harassment)
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.OTHER.value,
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_other)
            )
        )
        // The row ids are ReportReason values, so chosenModel[0].id can be stored in curReason
        // directly.
        binding.choiceList.setChoiceModelList(reasonList)
        // Clearing the selection disables confirm but leaves curReason at the last chosen reason.
        // Only the first chosen model is used.
        binding.choiceList.onCheckChangeListener = object : CheckChangeListener {
            override fun onChoicesChanged(chosenModel: List<ChoiceModel>) {
                binding.btnConfirm.isEnabled = chosenModel.isNotEmpty()
                if (chosenModel.isNotEmpty()) {
                    curReason = chosenModel[0].id
                }
            }
        }
        binding.btnConfirm.setOnClickListener {
            if (uid == 0L) {
                Logger.d("tag_report", "report uid is 0, reportFrom:$reportFrom")
            }
            // Reports for asking gifts go through the evidence upload page instead of being sent directly
            if (curReason == ReportReason.ASK_FOR_GIFT.value) {
                // If the fragment is detached and activity is null, the tap does nothing. The
                // dialog also stays open after navigating.
                activity?.let { activity ->
                    Router.build(activity, "/common_report/upload_report_evidence")
                        .withLong("extra_uid", uid)
                        .withSerializable("extra_report_type", reportType)
                        .withSerializable("extra_report_from", reportFrom)
                        .withInt("extra_report_reason", curReason)
                        .start()
                }
            } else {
                // reportItemList and extraParams may be null and are forwarded as they are.
                reportViewModel.reportUser(
                    uid,
                    reportType ?: ReportType.OTHER,
                    curReason,
                    reportItemList,
                    reportFrom?.scene,
                    extraParams
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any result other than Success shows the failure toast and keeps the dialog open, so the
        // user can tap confirm again.
        reportViewModel.reportResult.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                ToastUtil.show(R.string.profile_report_success, 0)
                dismiss()
            } else {
                ToastUtil.show(R.string.profile_report_failed, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initViews, so anything it sets is in place before the first confirm.
        Router.inject(this)
    }
}
