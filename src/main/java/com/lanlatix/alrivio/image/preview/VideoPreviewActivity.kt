/*
 * Full-screen pager that shows one VideoItem per page, alongside a position indicator, a back
 * button and a report action. The launch fields are public so VideoPreviewActivity_IBinder can
 * assign them. initViews depends on them for the page count, start page and report visibility.
 * Both the adapter and the page listener go through getVideoList, so a missing list means an empty
 * pager and an indicator total of 0.
 */
package com.lanlatix.alrivio.image.preview

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import binding.ActivityVideoPreviewBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.image.data.VideoItem
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.ReportFrom
import inject.StatusBarHelper

class VideoPreviewActivity : BaseActivity() {

    /**
     * Null when the extra was absent or could not be cast.
     */
    var videoList: ArrayList<VideoItem>? = null

    var currentIndex: Int = 0

    /**
     * 0 means no owner is known, which hides reporting.
     */
    var ownerUid: Long = 0

    private val bindingHolder by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoPreviewBinding.inflate(layoutInflater)
    }

    private fun getBinding() = bindingHolder

    private lateinit var adapter: VideoPreviewPagerAdapter

    private fun getVideoList(): List<VideoItem> = videoList ?: arrayListOf()

    override fun initViews() {
        StatusBarHelper.transparentStatusBar(this)
        setStatusBarColor(R.color.black)
        setContentView(getBinding().root)
        getBinding().back.setOnClickListener {
            finish()
        }
        adapter = VideoPreviewPagerAdapter(supportFragmentManager)
        with(getBinding().viewPager) {
            adapter = this@VideoPreviewActivity.adapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    getBinding().tvIndicator.text =
                        "${position.plus(1)}/${getVideoList().size}"
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }
        // onPageSelected fires only when currentItem moves to a different page. Index 0 is the
        // pager's default, so the text is set here instead. With currentIndex 1 and four videos,
        // the callback writes 2/4.
        if (currentIndex == 0) {
            getBinding().tvIndicator.text = "1/" + getVideoList().size
        }
        getBinding().viewPager.currentItem = currentIndex
        // Shown only for a known owner who is not the signed-in user.
        getBinding().tvReport.isVisible = ownerUid != 0L && ownerUid != ProfileManager.getMyUid()
        getBinding().tvReport.setOnClickListener {
            // Each click fetches a new dialog by route. A null result skips both the arguments and
            // show.
            with(Router.getFragment("/common_report") as BaseDialogFragment?) {
                this?.arguments = bundleOf(
                    "extra_uid" to ownerUid,
                    "extra_report_from" to ReportFrom.IMAGE_PREVIEW.scene
                )
                this?.show(supportFragmentManager)
            }
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    /**
     * Pages are built once per position and kept by the fragment manager. Only the visible page's
     * fragment reaches the resumed state.
     */
    inner class VideoPreviewPagerAdapter(
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = getVideoList().size

        override fun getItem(position: Int): Fragment {
            // Index comes from the pager and stays below getCount, which reads the same list.
            return VideoPreviewFragment.newInstance(getVideoList()[position])
        }
    }
}
