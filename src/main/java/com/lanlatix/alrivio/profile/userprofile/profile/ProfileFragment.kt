/*
 * Shows a user's profile as a four-column grid list, fed by a ViewModel shared through the hosting
 * activity. onCreate injects userUid through Router. initViews registers binders for header,
 * section and empty items and sets up the grid. loadData asks the ViewModel for that uid's
 * profile, and observeViewModel passes each list published by getPhotoWall to the diffing adapter.
 * userUid must be injected before initViews runs, because the header binder is given its value at
 * registration.
 */
package com.lanlatix.alrivio.profile.userprofile.profile

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import diff.ProfileItemDiffCallback
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.userprofile.view.ProfileEmptyViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.ProfileHeaderViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.ProfileSectionViewBinder2
import com.lanlatix.alrivio.profile.userprofile.view.ProfileSpacingDecoration
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory
import databinding.FragmentProfileBinding
import items.EmptyItem
import profileitem.ProfileHeaderItem
import com.lanlatix.alrivio.profile.data.ProfileItem
import profileitem.ProfileSectionItem

class ProfileFragment : BaseFragment(R.layout.fragment_profile) {

    private val binding by viewBinding { FragmentProfileBinding.bind(it) }
    /**
     * Scoped to the activity, so other fragments of that activity asking with the same owner get
     * this instance and its data.
     */
    private val profileViewModel: ProfileViewModel by viewModels(ownerProducer = { requireActivity() }) {
        ProfileViewModelFactory()
    }
    private val profileAdapter: MultiTypeListAdapter<ProfileItem> by lazy {
        MultiTypeListAdapter(
            ProfileItemDiffCallback()
        )
    }

    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Set by Router.inject from the arguments and 0 until then.
     */
    var userUid = 0L

    override fun initViews() {
        super.initViews()
        profileAdapter.run {
            // The uid is passed by value here, so later changes to userUid never reach this
            // binder.
            register(ProfileHeaderItem::class.java, ProfileHeaderViewBinder(userUid, this@ProfileFragment))
            register(ProfileSectionItem::class.java, ProfileSectionViewBinder2())
            register(EmptyItem::class.java, ProfileEmptyViewBinder())
        }
        gridLayoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        // A section item takes one of four columns, so up to four sit side by side. Header, empty
        // and out-of-range positions span the full row. For example, a header followed by five
        // sections gives three rows: the header, then four sections, then one section.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = profileAdapter.getCurrentList().getOrNull(position)
                return when (item) {
                    is ProfileSectionItem -> {
                        1
                    }

                    else -> 4
                }
            }
        }
        binding.recyclerView.run {
            layoutManager = gridLayoutManager
            adapter = profileAdapter
            addItemDecoration(ProfileSpacingDecoration())
        }
    }

    override fun loadData() {
        super.loadData()
        profileViewModel.getUserProfileInfo(userUid)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        profileViewModel.getPhotoWall().observe(this) {
            // Each emission replaces the adapter's whole list, and ProfileItemDiffCallback
            // compares the old and new items.
            profileAdapter.submitList(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills userUid from the fragment arguments
        Router.inject(this)
    }
}
