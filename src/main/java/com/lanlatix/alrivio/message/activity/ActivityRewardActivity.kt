/*
 * Screen that lists activity reward items. initViews sets up the layout and list adapter,
 * registering the row binder before the adapter is attached. loadData then observes the reward
 * list from the view model for the activity's lifecycle and replaces the adapter's contents on
 * each success.
 */
package com.lanlatix.alrivio.message.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.message.adapter.ActivityRewardListItemViewBinder
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import app.settings.Result2 as Resource2
import common.LazyFactory
import databinding.ActivityRewardBinding
import inject.StatusBarHelper
import messaging.ActivityRewardItem

class ActivityRewardActivity: BaseActivity() {

    /**
     * Scoped to this activity and built by MessageViewModelFactory.
     */
    private val messageViewModel by viewModels<MessageViewModel> { MessageViewModelFactory() }

    /**
     * Inflated without synchronization on first access, which happens in initViews.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRewardBinding.inflate(layoutInflater)
    }

    private val listAdapter by LazyFactory.create {
        MultiTypeListAdapter<ActivityRewardItem>()
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this@ActivityRewardActivity)
        setContentView(binding.root)
        listAdapter.register(ActivityRewardItem::class.java,ActivityRewardListItemViewBinder())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = listAdapter
    }

    override fun loadData() {
        super.loadData()
        // Failure leaves the current list unchanged, and other result states are ignored.
        messageViewModel.getActivityRewardList().observe(this) {
            if(it is Resource2.Success){
                listAdapter.updateList(it.data)
            }else if(it is Resource2.Failure){

            }
        }
    }
}
