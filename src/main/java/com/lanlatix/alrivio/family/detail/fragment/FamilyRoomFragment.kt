/*
 * Shows a family's room list by embedding a fragment fetched from the router. onCreate injects
 * familyId from the family_id argument. initViews passes familyId on in a fresh bundle and puts
 * the routed fragment into R.id.fragment_container.
 */
package com.lanlatix.alrivio.family.detail.fragment

import android.os.Bundle
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.family.R

class FamilyRoomFragment : BaseFragment(R.layout.fragment_family_room) {

    /**
     * Stays 0 unless injection finds a family_id argument.
     */
    var familyId: Long = 0

    companion object {
        fun newInstance(familyId: Long): FamilyRoomFragment {
            val fragment = FamilyRoomFragment()
            val args = Bundle()
            // Stored under family_id, the key the binder reads back during injection.
            args.putLong("family_id", familyId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注入参数, 当外部需要传递参数时，需要调用此方法
        Router.injector.inject(this)
    }

    /**
     * 初始化视图
     */
    override fun initViews() {
        super.initViews()
        val fragment =
            Router.injector.getFragment<BaseFragment>("/room/family_room_list")
        // When no fragment is registered for the path, nothing is added and the container stays
        // empty.
        if (fragment != null) {
            val args = Bundle()
            args.putLong("family_id", familyId)
            fragment.arguments = args
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    fragment
                )
                .commit()
        }
    }
}
