/*
 * Shows the contribution task web page inside this fragment. initViews builds a web channel and
 * hands it the child fragment manager, the R.id.content_fl container and the contribution task
 * URL. newInstance attaches an empty argument bundle, so arguments are never null for fragments
 * made through it.
 */
package com.lanlatix.alrivio.family.detail.fragment

import android.os.Bundle
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.databinding.FragmentFamilyContributionTaskBinding
import com.lanlatix.alrivio.webview.WebChannelBuilder
import h5.H5UrlConfig

class FamilyContributionTaskFragment : BaseFragment(R.layout.fragment_family_contribution_task) {
    private val binding: FragmentFamilyContributionTaskBinding by viewBinding(FragmentFamilyContributionTaskBinding::bind)

    /**
     * 初始化视图
     */
    override fun initViews() {
        super.initViews()

        // If the builder returns null, initViews stops here and the container stays empty.
        val channe = WebChannelBuilder()
            .build() ?: return
        // The child fragment manager keeps the web content nested under this fragment rather than
        // the activity.
        channe.replaceAndShow(
            childFragmentManager,
            R.id.content_fl,
            H5UrlConfig.contributionTaskUrl()
        )
    }

    companion object {
        fun newInstance(): FamilyContributionTaskFragment {
            val fragment = FamilyContributionTaskFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
