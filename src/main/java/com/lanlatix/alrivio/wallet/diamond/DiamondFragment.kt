/*
 * Shows the user's diamond balance and a list of diamond-to-gold exchange options, all loaded
 * through WalletViewModel. onResume asks for the balance and the exchange config list. The
 * observers in observeViewModel turn those results into the balance text, or into list items for a
 * multi-type adapter; a single error item takes the list's place when it is empty or fails.
 * Tapping an option opens a confirm dialog whose positive button shows loading and starts the
 * exchange. The outcome arrives on stateLiveData, which dismisses loading, toasts the result and
 * re-requests both balance and list.
 */
package com.lanlatix.alrivio.wallet.diamond

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.wallet2.GoldDiamondConfigInfo as DiamondConfigInfo
import bk.DiamondExchangeItem
import bk.ExchangeListErrorItem
import ck.FragmentDiamondBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.ExchangeListErrorEmptyType
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import h5.H5UrlConfig
import hk.ExchangeItemDiffCallback
import ik.DiamondExchangeBinder
import ik.ExchangeListErrorBinder
import java.math.BigDecimal
import toast.ToastUtil
import common.createLazy
import app.settings.Result2 as Resource2

/**
 * 钻石fragment
 */
class DiamondFragment : BaseFragment(R.layout.fragment_diamond), DiamondExchangeBinder.ExchangeClickListener {

    /**
     * Bound to the fragment's view, so it is only usable between view creation and destruction.
     */
    private val binding by fragmentViewBinding(FragmentDiamondBinding::bind)

    /**
     * Scoped to this fragment and built by WalletViewModelFactory.
     */
    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    /**
     * Created on first use in initViews; the diff callback is what submitItems uses to compare the
     * old and new item lists.
     */
    private val listAdapter by createLazy {
        MultiTypeListAdapter(ExchangeItemDiffCallback())
    }

    /**
     * 数字兑换比较特殊需要依赖这些国家信息
     */
    private val decimalRegionCountry = setOf(Region.IN.region)

    override fun initViews() {
        super.initViews()
        // The fragment itself is passed as the click listener, so taps on an exchange row arrive
        // in onExchangeClick.
        listAdapter.register(DiamondExchangeItem::class.java, DiamondExchangeBinder(this))
        listAdapter.register(ExchangeListErrorItem::class.java, ExchangeListErrorBinder())
        // The adapter and layout manager are only attached when an activity is present; otherwise
        // the list has no adapter.
        activity?.let {
            binding.rvExchangeList.adapter = listAdapter
            binding.rvExchangeList.layoutManager = LinearLayoutManager(it)
        }
        binding.webEntry.setOnClickListener {
            (activity ?: return@setOnClickListener).let {
                Router.build(it, "/web/full_screen")
                    .withString("extra_url", H5UrlConfig.getChannelUrl())
                    .start()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A failure with an empty message shows no toast and leaves the current balance text
        // unchanged.
        walletViewModel.diamondCountLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> updateMyDiamondCount(it.data)
                is Resource2.Failure -> if (it.error.msg.isNotEmpty()) {
                    ToastUtil.show(it.error.msg)
                }
            }
        }

        walletViewModel.diamondTransferGoldConfigLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    val data = it.data
                    // A null list and an empty list both show the single empty-state item,
                    // replacing any rows shown before.
                    if (data.isNullOrEmpty()) {
                        showExchangeListEmptyView()
                    } else {
                        // Each config becomes one exchange row, in the order received.
                        val itemList = mutableListOf<DiamondExchangeItem>()
                        for (config in data) {
                            itemList.add(DiamondExchangeItem(config))
                        }
                        listAdapter.submitItems(itemList)
                    }
                }
                else -> {
                    showExchangeNetErrorView()
                }
            }
        }

        // Every exchange result, success or failure, triggers a refresh, so the balance and
        // options shown match the server afterwards.
        walletViewModel.stateLiveData.observe(viewLifecycleOwner) {
            dismissLoading()
            ToastUtil.showResult(it)

            // 刷新列表数据和我的钻石数量
            walletViewModel.getMyDiamondCount()
            requestDiamondExchangeList()
        }
    }

    /**
     * Nothing is sent to the view model until the user confirms in the dialog.
     */
    override fun onExchangeClick(diamondConfigInfo: DiamondConfigInfo) {
        val dialog = CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.wallet_exchange_confirm_tip))
            .setOnPositive {
                // This loading state is dismissed by the stateLiveData observer once the exchange
                // result arrives.
                showLoading()
                walletViewModel.exchange(diamondConfigInfo.id.toLong())
            }
            .setShowDefaultCancel(true)
            .build()
        dialog.show(childFragmentManager)
    }

    /**
     * Reloading on every resume keeps the balance current after returning from the web page or
     * other screens.
     */
    override fun onResume() {
        super.onResume()
        walletViewModel.getMyDiamondCount()
        requestDiamondExchangeList()
    }

    /**
     * 请求钻石兑换列表
     */
    private fun requestDiamondExchangeList() {
        // The config list is requested for the current user's uid.
        walletViewModel.getDiamondTransferGoldConfig(ProfileManager.getMyUid())
    }

    /**
     * 显示禁止兑换布局
     */
    private fun showExchangeListDisableView() {
        val itemList = listOf(
            ExchangeListErrorItem(ExchangeListErrorEmptyType.DisableExchange)
        )
        listAdapter.submitItems(itemList)
    }

    /**
     * 显示空布局
     */
    private fun showExchangeListEmptyView() {
        val itemList = listOf(
            ExchangeListErrorItem(ExchangeListErrorEmptyType.ExchangeListEmpty)
        )
        listAdapter.submitItems(itemList)
    }

    /**
     * 显示网络错误视图
     */
    private fun showExchangeNetErrorView() {
        val itemList = listOf(
            ExchangeListErrorItem(ExchangeListErrorEmptyType.NetError)
        )
        listAdapter.submitItems(itemList)
    }

    /**
     * 更新钻石数量
     */
    private fun updateMyDiamondCount(count: BigDecimal) {
        val user = ProfileManager.getMyUserInfo()
        // Missing user info gives an empty region, which is not in the set, so the whole-number
        // format is used.
        val region = user?.region ?: ""
        // 这个国家的钻石数量需要特殊处理
        if (decimalRegionCountry.contains(region)) {
            binding.tvDiamondCount.text = count.toString()
        } else {
            binding.tvDiamondCount.text = count.toLong().toString()
        }
    }
}
