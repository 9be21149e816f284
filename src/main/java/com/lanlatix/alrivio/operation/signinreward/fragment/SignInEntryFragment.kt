/*
 * Shows the sign-in entry. Its dot follows the sign-in state and its image follows the skin. In
 * loadData the dot is set from the current LiveData value. After that, DotObserver sets it again
 * on every change. Both skin observers can set ivSignIn from the SignInEntry path. Clicking the
 * root view opens SignRewardDialog.
 */
package com.lanlatix.alrivio.operation.signinreward.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.signinreward.dialog.SignRewardDialog
import com.lanlatix.alrivio.operation.signinreward.dot.getSignInDot
import com.lanlatix.alrivio.operation.signinreward.viewmodel.SignInViewModel
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import databinding.FragmentSignInEntryBinding
import factory.GiftWishViewModelFactory
import common.createLazy as lazyFactory
import com.lanlatix.alrivio.module.skin.SkinModule
import java.util.EnumMap

class SignInEntryFragment : BaseFragment(R.layout.fragment_sign_in_entry) {
    private val binding by viewBinding(FragmentSignInEntryBinding::bind)

    /**
     * The view model is scoped to the activity, so other fragments that request SignInViewModel
     * from that activity get the same instance.
     */
    private val signInViewModel by viewModels<SignInViewModel>(ownerProducer = { requireActivity() }, factoryProducer = { GiftWishViewModelFactory() })

    /**
     * This may be null. Every use goes through safe calls, so with no skin view model the entry
     * keeps its default image.
     */
    private val skinViewModel by lazyFactory { SkinModule.getSkinViewModel(requireActivity()) }

    class DotObserver : Observer<Boolean> {
        override fun onChanged(isSign: Boolean) {
            updateDot(isSign)
        }

        fun updateDot(isSigned: Boolean) {
            getSignInDot().show(NormalDot(isSigned.not()))
        }
    }

    override fun initViews() {
        super.initViews()
        binding.dotView.observeDot(viewLifecycleOwner, getSignInDot())
        binding.root.setOnClickListener {
            SignRewardDialog().show(parentFragmentManager)
        }
    }

    override fun loadData() {
        super.loadData()
        // A value of null counts the same as false here. For example, an unset LiveData gives
        // NormalDot(true).
        getSignInDot().show(NormalDot(signInViewModel.signInLiveData.value != true))
        skinViewModel?.observeResourcesForTypes(setOf(SkinResourceType.SignInEntry))?.observe(viewLifecycleOwner) {
            updateEntrySkin(it)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // This observer is bound to the fragment itself, not to viewLifecycleOwner. It therefore
        // keeps running until the fragment is destroyed, even after its view is gone.
        signInViewModel.signInLiveData.observe(this, DotObserver())
        skinViewModel?.observeResourcePaths()?.observe(viewLifecycleOwner) { map ->
            map[SkinResourceType.SignInEntry]?.let { path ->
                binding.ivSignIn.setSkinFilePath(path)
            }
        }
    }

    /**
     * If the map is null or has no SignInEntry path, the image is not changed.
     */
    private fun updateEntrySkin(map: EnumMap<SkinResourceType, String?>?) {
        map?.get(SkinResourceType.SignInEntry)?.let { path ->
            binding.ivSignIn.setSkinFilePath(path)
        }
    }
}
