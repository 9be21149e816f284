/*
 * Shows one user's moments by hosting a MomentListFragment for targetUid, asks MomentListViewModel
 * for that user's profile, and sets the toolbar title from the profile name once it loads;
 * targetUid comes from Router.inject.
 */
package com.lanlatix.alrivio.moment.usermoment.personal

import androidx.activity.viewModels
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.usermoment.square.MomentListFragment
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModelFactory
import textutil.NameEllipsizer
import app.settings.Result2 as Resource
import inject.StatusBarHelper
import databinding.ActivityMomentPersonalBinding

class MomentPersonalActivity : BaseActivity() {

    private val binding: ActivityMomentPersonalBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMomentPersonalBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<MomentListViewModel> { MomentListViewModelFactory() }

    /**
     * Set from the launching intent by Router.inject; null is read as 0 everywhere it is used.
     */
    var targetUid: Long? = 0L

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        // Adds the fragment only when the container is empty, so a restored fragment is not added
        // twice.
        if (supportFragmentManager.findFragmentById(R.id.fcv_content) == null) {
            supportFragmentManager.beginTransaction().apply {
                // 3: list type for a single user's moments
                add(R.id.fcv_content, MomentListFragment.newInstance(3, targetUid ?: 0L))
            }.commitAllowingStateLoss()
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.getPersonInfo(targetUid ?: 0L)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Non-Success results are ignored, so the title stays unchanged while loading or on error.
        viewModel.personInfo.observe(this) {
            if (it is Resource.Success) {
                binding.toolbar.title = NameEllipsizer.ellipsize(it.data.name)
            }
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }
}
