/*
 * Lets the user pick photos from a profile's photo wall to attach to a profile-photo report.
 * initViews parses the JSON photo list from the shared ReportViewModel's userInfo, preselects the
 * first photo in both lists, and hands the models to the choice widget. Each selection change
 * rebuilds the URL list and enables the report button only when something is chosen. A click
 * submits that list.
 */
package com.lanlatix.alrivio.profile.report

import android.util.Log
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.widget.choicelist.ImageChoiceListCallback
import com.lanlatix.alrivio.commonui.widget.choicelist.ImageChoiceModel
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.databinding.FragmentSelectReportPhotoBinding
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory
import com.lanlatix.alrivio.profile.viewmodel.ReportViewModel
import com.google.gson.reflect.TypeToken

class SelectReportPhotoFragment : BaseFragment(R.layout.fragment_select_report_photo) {

    /**
     * This TypeToken subclass captures List<String> so that Gson can deserialize the generic type.
     */
    class PhotoUrlListType: TypeToken<List<String>>()
    
    companion object {
        fun newInstance(): SelectReportPhotoFragment {
            return SelectReportPhotoFragment()
        }
    }

    /**
     * The view model is scoped to the activity, so userInfo and the report submission are shared
     * with other fragments of that activity.
     */
    private val reportViewModel by activityViewModels<ReportViewModel> { ProfileViewModelFactory() }

    private val binding: FragmentSelectReportPhotoBinding by viewBinding(FragmentSelectReportPhotoBinding::bind)

    private var imageList = arrayListOf<ImageChoiceModel>()

    private var choiceImageUrlList = arrayListOf<String>()

    override fun initViews() {
        super.initViews()
        // Clearing both lists stops entries from piling up if initViews runs again on the same
        // instance.
        imageList.clear()
        choiceImageUrlList.clear()
        val userInfo = reportViewModel.userInfo
        // 头像信息
        userInfo?.apply {
            val photosWallJson = photoWall
            // Malformed JSON is logged and turned into null, which leaves both lists empty.
            val photoMutableList = try {
                getGson().fromJson<MutableList<String>>(photosWallJson, PhotoUrlListType().type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:${e}")
                null
            }
            // For ["a","b"], choiceImageUrlList becomes ["a"] and the models become (0,"a",true)
            // and (1,"b",false), so only the first photo is flagged.
            photoMutableList?.firstOrNull()?.apply {
                choiceImageUrlList.add(this)
            }
            photoMutableList?.forEachIndexed { index, s ->
                imageList.add(ImageChoiceModel(index, s, index == 0))
            }
        }
        binding.choiceList.choiceModelList = imageList
        binding.choiceList.onCheckChangeListener = object : ImageChoiceListCallback {
            override fun onCheckedChanged(chosenModelList: List<ImageChoiceModel>) {
                binding.btnReport.isEnabled = chosenModelList.isEmpty().not()
                // The list is replaced rather than mutated, so the click handler always reads the
                // latest selection.
                choiceImageUrlList = arrayListOf<String>().apply {
                    chosenModelList.forEach {
                        add(it.url)
                    }
                }
            }
        }
        binding.btnReport.setOnClickListener {
            reportViewModel.submitReport(ReportType.PROFILE_PHOTO, choiceImageUrlList)
        }
    }
}
