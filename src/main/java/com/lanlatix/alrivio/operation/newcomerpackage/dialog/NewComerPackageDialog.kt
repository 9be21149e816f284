/*
 * Shows a centered dialog that lists the package's goods in a two-column grid. The action button
 * either opens the package's deeplink or looks up the top hot room and enters it. The package data
 * sits in newComerPackageRes, which initViews reads once to fill the grid, so later changes to the
 * field do not reach the list. Window size, dim and animation are applied again on every onStart.
 */
package com.lanlatix.alrivio.operation.newcomerpackage.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.databinding.FragmentNewComerPackageBinding
import com.lanlatix.alrivio.operation.newcomerpackage.data.NewComerPackageInfo
import com.lanlatix.alrivio.operation.newcomerpackage.data.NewComerPackageRes
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import app.decor.GridSpacingItemDecoration
import navigation.UrlRouter
import app.settings.Result2 as Resource
import viewbinder.NewComerPackageViewBinder

class NewComerPackageDialog : BaseDialogFragment(R.layout.fragment_new_comer_package) {

    private val binding by viewBinding(FragmentNewComerPackageBinding::bind)

    /**
     * Both the grid fill and the action click read this; when it is null the grid is empty and the
     * click falls back to the hot room.
     */
    var newComerPackageRes: NewComerPackageRes? = null

    private val listAdapter = MultiTypeAdapter()

    /**
     * Created on first use only, and it may be null, in which case goTop1HotRoom observes nothing.
     */
    private val roomListViewModel by lazy {
        RoomManager.getRoomListViewModel(this)
    }

    override fun initViews() {
        super.initViews()
        // Without an attached activity, no listeners or list are set up.
        val activity = activity ?: return
        binding.closeButton.setOnClickListener { dismiss() }
        listAdapter.register(NewComerPackageInfo::class.java, NewComerPackageViewBinder())
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            // The span count of 2 must match the layout manager's column count; spacing is 16dp
            // both ways.
            addItemDecoration(GridSpacingItemDecoration(2, ScreenUtil.dp(16f), ScreenUtil.dp(16f), false))
        }
        binding.actionButton.setOnClickListener {
            val deeplink = newComerPackageRes?.deeplink
            // A null or empty deeplink both take the hot-room path.
            if (deeplink.isNullOrEmpty()) {
                goTop1HotRoom()
            } else {
                UrlRouter.open(activity, deeplink)
            }
        }
        listAdapter.items = newComerPackageRes?.goodsInfoList ?: emptyList()
        // A full refresh is needed because the whole item list is replaced.
        listAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    private fun goTop1HotRoom() {
        val activity = activity ?: return
        showLoading()
        // Tying the observer to viewLifecycleOwner stops callbacks once the dialog's view is
        // destroyed.
        roomListViewModel?.getTop1HotRoomId()?.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Resource.Success) {
                Router.build(activity, "/room")
                    .withParcelable("extra_enter_room_info", EnterRoomInfo(it.data, JoinRoomFrom.NEW_COMER_GO_CHAT.from))
                    .start()
            }
            // The dialog closes after any result, but only a success opens the room.
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setWindowAnimations(com.lanlatix.alrivio.R.style.CommonDialogAnim)
        // The window is 293dp wide and as tall as its content.
        window.setLayout(ScreenUtil.dp(293f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent background means the window draws nothing behind the layout.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // Content behind the dialog is dimmed at 0.7.
        params.dimAmount = 0.7f
        window.attributes = params
    }
}
