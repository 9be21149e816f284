/*
 * Shows the outcome of a red packet grab: a slide-in banner, sender details, the grab progress,
 * the caller's own share and a list of every grab record followed by a footer. Launch extras are
 * filled in by the router before anything else runs. loadData asks the view model for the records.
 * The observer stores the returned packet info and records, then refreshUi redraws everything from
 * those fields. The update methods share the activity's fields, so refreshUi must keep
 * updateGrabStatus ahead of updateListData.
 */
package com.lanlatix.alrivio.game.redpacket

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import binder.RedPacketGrabFooterViewBinder
import binder.RedPacketGrabRecordViewBinder
import databinding.ActivityRedPacketGrabResultBinding
import inject.StatusBarHelper
import item.LaunchParams
import item.RedPacketGrabRecordItem
import kotlin.LazyThreadSafetyMode
import app.settings.Result2 as Resource
import toast.ToastUtil

class RedPacketGrabResultActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRedPacketGrabResultBinding.inflate(layoutInflater)
    }

    private val listAdapter by lazy { MultiTypeAdapter() }
    private val redPacketViewModel by viewModels<RedPacketViewModel> {
        GameViewModelFactory()
    }

    var myGrabRecord: RedPacketGrabRecord? = null

    var redPacketInfo: RedPacketInfo? = null

    var roomId: Long = 0

    var redPacketId: String? = null

    var isFullyGrabbed: Boolean = false
    private var grabRecords: List<RedPacketGrabRecord>? = null
    var isNoGrabRecord: Boolean = true

    override fun initView() {
        super.initView()

        StatusBarHelper.setup(this)
        setContentView(binding.root)

        val layoutParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        // The toolbar sits below the status bar with 12dp of extra space; for example, a 24px
        // status bar at 3x density gives a top margin of 24 + 36 = 60px.
        layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(this) + ScreenUtil.dp2px(12f)
        binding.toolbar.layoutParams = layoutParams

        binding.btnClose.setOnClickListener { finish() }

        listAdapter.register(RedPacketGrabRecordItem::class.java, RedPacketGrabRecordViewBinder())
        listAdapter.register(LaunchParams::class.java, RedPacketGrabFooterViewBinder())
        binding.rvGrabRecords.adapter = listAdapter
        binding.rvGrabRecords.layoutManager = LinearLayoutManager(this)

        // Nothing happens on a tap until packet info with a sender exists.
        binding.ivSenderAvatar.setOnClickListener {
            redPacketInfo?.sender?.let {
                Router.build(this, "/userProfile").withLong("extra_uid", it).start()
            }
        }

        // These run on launch extras alone. If no packet info was passed, only the record lookup
        // in updateMyGrabView can act, and grabRecords is still null.
        slideInBanner()
        updateSenderInfo()
        updateMyGrabView()
    }

    override fun loadData() {
        // The field is copied to a local first so it can be smart-cast. An explicit id wins over
        // the packet info's id, and if both are null no request is made.
        val redId = redPacketId
        if (redId != null) {
            redPacketViewModel.getRedPacketGrabRecords(roomId, redId)
        } else {
            redPacketInfo?.redPacketId?.let { id ->
                redPacketViewModel.getRedPacketGrabRecords(roomId, id)
            }
        }
    }

    override fun observeViewModel() {
        redPacketViewModel.getGrabRecordsLiveData().observe(this) {
            when (it) {
                is Resource.Success -> {
                    // The server's packet info replaces the one passed at launch. The Pair holds
                    // that info in first and the record list in second.
                    redPacketInfo = it.data.first

                    grabRecords = it.data.second
                    refreshUi()
                }
                is Resource.Failure -> ToastUtil.showFailure(it)

                else -> {}
            }
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    fun slideInBanner() {
        // The banner starts 120dp above its place and slides down to rest over 200ms.
        val offset = -ScreenUtil.dp2px(120f)
        binding.banner.translationY = offset.toFloat()
        binding.banner.visibility = View.VISIBLE
        binding.banner.animate().translationY(0f).setDuration(200).start()
    }

    override fun onDestroy() {
        // The running slide is stopped so it does not outlive the activity.
        binding.banner.animate().cancel()
        super.onDestroy()
    }

    fun updateListData(){
        // The list is left empty until packet info is known, so a failed load shows no footer.
        redPacketInfo?.let { redPacketInfo ->
            val sender = redPacketInfo.sender
            listAdapter.setItems(
                mutableListOf<Any>().apply {
                    grabRecords?.forEach {
                        add(RedPacketGrabRecordItem(it))
                    }
                    // The footer is always the last item, even when there are no records. It reads
                    // isFullyGrabbed, so updateGrabStatus has to have run first.
                    add(LaunchParams(isFullyGrabbed, sender))
                }
            )
            listAdapter.notifyDataSetChanged()
        }

    }

    fun updateMyGrabView() {
        // A record passed in the launch extras is kept as is. Otherwise the caller's record is
        // searched for by uid, and once found it is reused on every later refresh.
        if (myGrabRecord == null) {
            myGrabRecord = grabRecords?.firstOrNull { it.grabUid == ProfileManager.getMyUid() }
        }

        if (myGrabRecord == null) {
            binding.myGrabCoin.visibility = View.GONE
            binding.myGrabIcon.visibility = View.GONE
        } else {
            binding.myGrabCoin.visibility = View.VISIBLE
            binding.myGrabIcon.visibility = View.VISIBLE
            binding.myGrabCoin.text = myGrabRecord?.grabCoin ?: ""
        }
    }

    fun updateGrabStatus() {
        redPacketInfo?.let {
            binding.grabDesc.text = ResourceUtils.getString(
                R.string.game_grab_desc,
                it.grabbedNum,
                it.maxGrabNum,
                it.coinGrabbedValue,
                it.coinValue
            )

            // A packet with maxGrabNum 0 never counts as full. With a maximum of 5, grabbedNum 5
            // sets the flag and grabbedNum 4 clears it.
            isFullyGrabbed = it.maxGrabNum > 0 && it.grabbedNum == it.maxGrabNum
            // With maxGrabNum 5 and grabbedNum 0 this is true, and noRecordView is set to GONE.
            isNoGrabRecord = it.maxGrabNum > 0 && it.grabbedNum == 0
            binding.noRecordView.visibility = if (isNoGrabRecord) View.GONE else View.VISIBLE
        }


    }

    fun updateSenderInfo() {
        redPacketInfo?.let {
            binding.ivSenderAvatar.setImageUrl(it.getSenderAvatarUrl())
            binding.tvSenderName.text = ResourceUtils.getString(R.string.game_red_packet_from, it.senderName)
        }
    }

    fun refreshUi() {
        updateSenderInfo()
        updateGrabStatus()
        updateListData()
        updateMyGrabView()
    }
}
