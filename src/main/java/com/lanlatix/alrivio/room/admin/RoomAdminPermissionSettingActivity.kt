/*
 * Shows a room's admin permissions as a list of switches and sends each toggle to the server.
 * initParams fills roomId and darkTheme through Router injection, and initViews and loadData
 * depend on those values being set first. loadData turns the permission map from
 * ChatMessageViewModel into rows in enum order. onSwitchChanged sends one permission change at a
 * time and reloads the list when the update fails.
 */
package com.lanlatix.alrivio.room.admin

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.data.AdminPermissionSetting
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import common.LazyFactory
import app.settings.Result2 as Resource
import density.DensityUtils
import roombinding.RoomAdminPermissionSettingBinding
import roomdata.AdminPermissionItem
import inject.StatusBarHelper
import toast.ToastUtil

class RoomAdminPermissionSettingActivity : BaseActivity(), DisplayUtil.SwitchListener {
    /**
     * NONE skips locking, so the binding should only be read from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RoomAdminPermissionSettingBinding.inflate(layoutInflater)
    }
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }
    private val listAdapter: MultiTypeListAdapter<AdminPermissionItem> by LazyFactory.create { MultiTypeListAdapter() }

    /**
     * Read once when the activity is constructed. While it is null, every switch change is
     * dropped.
     */
    private val serviceRoomId = getRoomService().getJoinController().currentRoomId
    /**
     * Filled by Router injection in initParams; while null, loadData loads nothing and switch
     * changes are ignored.
     */
    var roomId: Long? = null
    /**
     * Only true selects the themed background, title color and row style. Null and false both use
     * the plain style.
     */
    var darkTheme: Boolean? = null

    private val gameBg by LazyFactory.create {
        DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(R.color.color_FFFFFDED))
            .cornerRadius(DensityUtils.dp(10))
            .build()
    }

    override fun initViews() {
        super.initViews()
        setContentView(binding.root)
        StatusBarHelper.setup(this)
        (binding.toolbar.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarHelper.getStatusBarHeight(this)

        if (darkTheme == true) {
            binding.root.setBackground(gameBg)
            binding.toolbar.setTitleTextColor(R.color.color_FF984A00)
            // The activity passes itself as the SwitchListener, together with the theme flag.
            listAdapter.register(AdminPermissionItem::class.java, DisplayUtil(this, true))
        } else {
            listAdapter.register(AdminPermissionItem::class.java, DisplayUtil(this, false))
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        roomId?.let {
            // Each call adds another observer, and the failure branch in onSwitchChanged calls
            // loadData again.
            chatMessageViewModel.adminPermissionSetting(it).observe(this) {
                when (it) {
                    is Resource.Success -> {
                        val permission = it.data.permissions
                        val list = mutableListOf<AdminPermissionItem>()
                        // Rows follow the enum's declaration order, not the map's order. Map keys
                        // with no enum entry are dropped, and enum entries missing from the map
                        // get no row.
                        AdminPermissionSetting.values().forEach {
                            if (permission.containsKey(it.value)) {
                                list.add(AdminPermissionItem(it, permission[it.value] ?: false))
                            }
                        }
                        // Replaces the whole list, which also puts switches back to their server
                        // state after a reload.
                        listAdapter.submitList(list)
                    }
                    is Resource.Failure -> toast.ToastUtil.showFailure(it)
                }
            }
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    /**
     * The value is the toggled permission's key. For example, turning on key 3 sends the map {3 to
     * true} with both room ids. Nothing is sent unless both ids are non-null.
     */
    override fun onSwitchChanged(value: Int, isOpen: Boolean) {
        roomId?.let { id ->
            serviceRoomId?.let {
                chatMessageViewModel.roomAdminPermissionSetting(id, mapOf(value to isOpen), it).observe(this) {
                    when (it) {
                        is Resource.Success -> {
                        }
                        is Resource.Failure -> {
                            // Reload to restore the switch states after a failed update
                            loadData()
                            toast.ToastUtil.showFailure(it)
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
