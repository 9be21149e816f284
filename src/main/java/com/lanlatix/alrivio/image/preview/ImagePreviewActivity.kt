/*
 * Full-screen pager that shows image paths one per page, with an "n/total" indicator, a back
 * button and an optional report action. The public fields hold the launch arguments. initViews
 * reads them to build the pager, pick the start page and decide on reporting, so they must be set
 * before it runs. The adapter and the page listener read the same list through getImageList, so a
 * null list gives zero pages and a total of 0.
 */
package com.lanlatix.alrivio.image.preview

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import binding.ActivityImagePreviewBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.ReportFrom
import inject.StatusBarHelper

class ImagePreviewActivity : BaseActivity() {
    /**
     * Null when no list was passed; it is only read through getImageList.
     */
    var imageUris: ArrayList<String>? = null

    var currentIndex: Int = 0

    var ownerUid: Long = 0

    private val bindingHolder by lazy(LazyThreadSafetyMode.NONE) {
        ActivityImagePreviewBinding.inflate(layoutInflater)
    }
    private fun getBinding() = bindingHolder

    private lateinit var adapter: ImagePreviewPagerAdapter
    private fun getImageList(): List<String> = imageUris ?: arrayListOf()

    override fun initViews() {
        StatusBarHelper.transparentStatusBar(this)
        setStatusBarColor(R.color.black)
        setContentView(getBinding().root)
        getBinding().back.setOnClickListener {
            finish()
        }
        adapter = ImagePreviewPagerAdapter(supportFragmentManager)
        with(getBinding().viewPager) {
            adapter = this@ImagePreviewActivity.adapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    getBinding().tvIndicator.text =
                        "${position.plus(1)}/${getImageList().size}"
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }
        // Setting currentItem to another page fires onPageSelected, which writes the indicator.
        // Page 0 is already current, so no callback comes, and this line covers that case. For
        // example, currentIndex 2 with five images shows 3/5 through the callback.
        if (currentIndex == 0) {
            getBinding().tvIndicator.text = "1/" + getImageList().size
        }
        getBinding().viewPager.currentItem = currentIndex
        // Hidden when the owner is unknown (0) or is the current user.
        getBinding().tvReport.isVisible = ownerUid != 0L && ownerUid != ProfileManager.getMyUid()
        getBinding().tvReport.setOnClickListener {
            // The route lookup may give null, and then the click shows nothing.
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
     * FragmentPagerAdapter keeps created page fragments in the manager, so getItem runs only for
     * positions not yet built. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes just the page on
     * screen.
     */
    inner class ImagePreviewPagerAdapter(
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = getImageList().size

        override fun getItem(position: Int): Fragment {
            return ImagePreviewFragment.newInstance(getImageList()[position])
        }
    }
}
