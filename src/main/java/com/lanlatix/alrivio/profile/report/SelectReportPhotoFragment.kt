package com.lanlatix.alrivio.profile.report

import android.util.Log
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.choicelist.ChoiceItem
import com.lanlatix.frame.commonui.widget.choicelist.OnCheckChangeListener
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.databinding.FragmentSelectReportPhotoBinding
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory
import com.lanlatix.alrivio.profile.viewmodel.ReportViewModel
import com.google.gson.reflect.TypeToken

class SelectReportPhotoFragment : BaseFragment(R.layout.fragment_select_report_photo) {

    /**
     * Gson needs a TypeToken subclass to keep the List<String> type argument at runtime; without
     * it the parse could not be told the element type.
     */
    class PhotoUrlListType: TypeToken<List<String>>()
    
    companion object {
        fun newInstance(): SelectReportPhotoFragment {
            return SelectReportPhotoFragment()
        }
    }

    private val reportViewModel by activityViewModels<ReportViewModel> { ProfileViewModelFactory() }

    private val binding: FragmentSelectReportPhotoBinding by viewBinding(FragmentSelectReportPhotoBinding::bind)

    private var imageList = arrayListOf<ChoiceItem>()

    private var choiceImageUrlList = arrayListOf<String>()

    override fun initViews() {
        super.initViews()
        imageList.clear()
        val userInfo = reportViewModel.getUserInfo()
        // 头像信息
        userInfo?.apply {
            val photosWallJson = photoWall
            // Malformed photo wall JSON is logged and treated as no photos, so the list stays
            // empty instead of the fragment crashing.
            val photoMutableList = try {
                gson().fromJson<MutableList<String>>(photosWallJson, PhotoUrlListType().type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:${e}")
                null
            }
            // The first photo starts out selected, matching the index == 0 check below, so a
            // report can be sent without touching the list.
            photoMutableList?.firstOrNull()?.apply {
                choiceImageUrlList.add(this)
            }
            photoMutableList?.forEachIndexed { index, s ->
                imageList.add(ChoiceItem(index, s, index == 0))
            }
        }
        binding.choiceList.setChoiceModelList(imageList)
        binding.choiceList.setOnCheckChangeListener(object : OnCheckChangeListener {
            override fun onCheckChange(chosenModelList: List<ChoiceItem>) {
                // An empty selection disables the report button.
                binding.btnReport.isEnabled = chosenModelList.isEmpty().not()
                // Every change replaces the whole URL list with the current selection, so
                // unchecked photos drop out and nothing is counted twice.
                choiceImageUrlList = arrayListOf<String>().apply {
                    chosenModelList.forEach {
                        add(it.url)
                    }
                }
            }
        })
        binding.btnReport.setOnClickListener {
            reportViewModel.submitReport(ReportType.PROFILE_PHOTO, choiceImageUrlList)
        }
    }
}
