/*
 * Shows the user's coin balance and a purchase area that switches between a native product list
 * and an embedded web payment channel. onViewCreated asks the wallet view model whether
 * third-party pay is open, and the observer on that answer picks the layout. The native path sets
 * up the Google channel, then requests the recharge list; the web path hosts a reusable
 * WebChannelView. Results reach the screen only through the LiveData observers registered in
 * observeViewModel, which turn them into product rows or a single empty-state row. Refresh signals
 * and country changes are forwarded to the web channel as native messages.
 */
package com.lanlatix.alrivio.wallet.coin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.wallet2.PayChannelCountrySelectData as CountrySelectData
import paymodel.PayItem
import paydata.RechargeEmptyStateItem
import paydata.RechargeListItem
import paydata.RechargeProductItem
import walletbinding.FragmentCoinBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.rechargepackage.data.EntranceType
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.wallet.data.PayChannel
import com.lanlatix.alrivio.wallet.data.ProductType
import com.lanlatix.alrivio.wallet.data.RechargeListEmptyError
import com.lanlatix.alrivio.wallet.data.RechargeListErrorEmptyType
import com.lanlatix.alrivio.wallet.datasource.local.WalletLocalService
import com.lanlatix.alrivio.wallet.pay.payManager
import com.lanlatix.alrivio.wallet.stat.PayStatEvent
import walletstat.PayChannelValues
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.webview.WebChannelBuilder
import com.lanlatix.alrivio.webview.WebChannelView
import com.lanlatix.alrivio.wallet.R as WalletR
import rechargebinder.EmptyStateItemBinder
import rechargebinder.RechargeProductItemBinder
import rechargediff.RechargeListDiffCallback
import com.lanlatix.alrivio.module.anchor.AnchorModule
import app.settings.Result2.Failure
import app.settings.Result2.Success
import common.fastLazy
import statreport.StatManager
import app.jsbridge.NativeMessage
import h5.H5UrlConfig
import toast.ToastUtil

class CoinFragment : BaseFragment(WalletR.layout.fragment_coin), RechargeProductItemBinder.RechargeProductListener {

    /**
     * Bound from the fragment's view, so it is read only from view-lifecycle callbacks and from
     * the click listeners set in initViews.
     */
    private val binding by viewBinding(FragmentCoinBinding::bind)

    /**
     * Scoped to the host activity, so the coin count, recharge list and pay-channel state live in
     * one instance shared with anything else in that activity.
     */
    private val walletViewModel by activityViewModels<WalletViewModel>(factoryProducer = CoinFragmentWalletViewModelClosure2)
    /**
     * Every use goes through a safe call, so when this is null the package entrance is never
     * observed or refreshed.
     */
    private val rechargePackageViewModel by fastLazy { OperationModule.getRankViewModel(requireActivity()) }

    /**
     * Created on the first switch to the web channel and reused after that. While the native path
     * is shown it stays null, so refresh and country messages sent to it are dropped.
     */
    private var webChannelView: WebChannelView? = null

    /**
     * Each screen state is shown by submitting a fresh list: either product rows or exactly one
     * empty-state row.
     */
    private val listAdapter by fastLazy {
        MultiTypeListAdapter(RechargeListDiffCallback())
    }

    private val countryViewModel by fastLazy {
        ProfileManager.getCountryViewModel(requireActivity())
    }

    override fun initViews() {
        super.initViews()
        // Builds a rounded 12dp light-grey background in code and sets it on the container.
        val background = DrawableBuilder().rectangle()
            .solidColor(ResourceUtils.getColor(R.color.color_FFE9E9E9))
            .cornerRadius(ScreenUtil.dpToPx(12f)).build()
        binding.container.background = background
        // Both item types are registered before the adapter is attached, so every kind of item
        // this fragment submits has a binder.
        listAdapter.register(RechargeProductItem::class.java, RechargeProductItemBinder(this))
        listAdapter.register(RechargeEmptyStateItem::class.java, EmptyStateItemBinder())
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
        binding.helpButton.setOnClickListener {
            // If the fragment is no longer attached, the click is ignored.
            val activity = activity ?: return@setOnClickListener
            Router.injector.build(activity, "/web/full_screen")
                .withString("extra_url", H5UrlConfig.getRechargeHelpUrl())
                .start()
        }
        binding.rechargePackageEntrance.setOnClickListener {
            (Router.injector.getFragment("/operation/recharge_package") as BaseDialogFragment?)?.run {
                // Arguments are set before show, so the dialog can read extra_source when it is
                // created.
                arguments = Bundle().apply {
                    putInt("extra_source", 3)
                }
                // Using the child fragment manager ties the dialog to this fragment rather than to
                // the activity.
                show(this@CoinFragment.childFragmentManager)
            }
        }
        binding.coinMerchantEntry.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            Router.injector.build(activity, "/web/full_screen")
                .withString("extra_url", H5UrlConfig.getCoinRecordUrl())
                .start()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // On Success the balance text is updated. On Failure a toast appears only when the message
        // is non-empty. Any other result is ignored.
        walletViewModel.coinCountLiveData.observe(viewLifecycleOwner) {
            if (it is Success) {
                updateMyCoinCount(it.data)
            } else if (it is Failure) {
                val errorMsg = it.error.msg
                if (errorMsg.isNotEmpty()) {
                    ToastUtil.showToast(errorMsg)
                }
            }
        }
        // Any result other than Success carrying true, including a Failure, falls back to the
        // native channel.
        walletViewModel.thirdPayOpenLiveData.observe(viewLifecycleOwner) {
            // Third-party pay open: show the web channel, otherwise the native one
            if (it is Success && it.data) {
                showChannelView(false)
            } else {
                showChannelView(true)
            }
        }
        // Only entries whose type equals ProductType.Coin.type become rows. For example, three
        // entries with one of another type give two rows. A Success whose entries are all filtered
        // out submits an empty list, not the empty-state row.
        walletViewModel.rechargeListLiveData.observe(viewLifecycleOwner) { result ->
            val listData = arrayListOf<RechargeListItem>()
            if (result is Success) {
                result.data.forEach {
                    if (it.type == ProductType.Coin.type) {
                        listData.add(RechargeProductItem(it))
                    }
                }
                listAdapter.submitItems(listData)
            } else if (result is Failure) {
                if (result.error is RechargeListEmptyError) {
                    showRechargeListEmptyView()
                } else {
                    showRechargeNetErrorView()
                }
            } else {
                showRechargeNetErrorView()
            }
        }
        // The entrance is visible only while the WALLET_COIN entrance emits non-null props; a null
        // emission hides it again.
        rechargePackageViewModel?.observeEntrances()?.get(EntranceType.WALLET_COIN)?.observe(viewLifecycleOwner) { props ->
            if (props == null) {
                binding.rechargePackageEntrance.visibility = View.GONE
            } else {
                binding.rechargePackageEntrance.visibility = View.VISIBLE
                binding.rechargePackageEntrance.setImageUrl(props.icon)
            }
        }
        // The refresh signal goes only to the web channel. The native list is not reloaded here.
        walletViewModel.refreshLiveData.observe(viewLifecycleOwner) {
            if (it) {
                webChannelView?.notifyNativeMessage(NativeMessage(NativeMessageType.MSG_REFRESH_PRODUCT.msgType, null))
            }
        }
        // The country is stored locally before the web view is notified, so the stored value
        // changes even on the native path, where webChannelView is null.
        countryViewModel?.getCountryLiveData()?.observe(viewLifecycleOwner) { country ->
            WalletLocalService.lastPayChannelCountry = country
            webChannelView?.notifyNativeMessage(
                NativeMessage(
                    NativeMessageType.MSG_COUNTRY_SELECT.msgType,
                    CountrySelectData(country)
                )
            )
        }
    }

    override fun onRechargeClick(productInfo: PayItem) {
        // The click is reported and flushed before the activity check, so it is counted even if
        // the purchase never starts.
        PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnKey.setValue(PayStatEvent.Btn.RECHARGE)
            typeKey.setValue(PayChannelValues.ofType(productInfo.channelType))
            amountKey.setValue(productInfo.price)
            currencyKey.setValue(productInfo.currency)
            report()
        }
        StatManager.instance.flush()
        val activity = activity ?: return
        showLoading()
        // Each emission of the purchase LiveData dismisses the loading view and restores
        // purchases.
        walletViewModel.buyProduct(activity, productInfo).observe(viewLifecycleOwner) {
            dismissLoading()
            payManager.restorePurchases()
        }
    }

    /**
     * Runs on every resume, so the balance and package entrances are refreshed after returning
     * from the web pages opened here.
     */
    override fun onResume() {
        super.onResume()
        walletViewModel.getMyCoinCount()
        rechargePackageViewModel?.refreshEntrances()
        StatManager.instance.flush()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the check whose result the thirdPayOpenLiveData observer uses to choose between
        // the native and web layouts.
        walletViewModel.checkThirdPayOpen()
        AnchorModule.reportAnchorAction(AnchorActionType.OPEN_RECHARGE)
        updateCoinMerchantEntry()
        // Called again after each purchase result in onRechargeClick.
        payManager.restorePurchases()
    }

    private fun showChannelView(isNativePay: Boolean) {
        if (isNativePay) {
            showNativeChannelView()
        } else {
            showWebChannelView()
        }
    }

    private fun showNativeChannelView() {
        binding.nativeChannelLayout.visibility = View.VISIBLE
        binding.webChannelLayout.visibility = View.GONE
        // The recharge list is requested only after the channel setup succeeds. Its result arrives
        // through the rechargeListLiveData observer, not here.
        walletViewModel.setupPayChannel(PayChannel.Google).observe(viewLifecycleOwner) {
            if (it is Success) {
                walletViewModel.getRechargeList(PayChannel.Google)
            } else if (it is Failure) {
                // 1002: the Google channel is unsupported
                if (it.error.serverCode == 1002) {
                    showRechargeUnSupportView()
                } else {
                    showRechargeNetErrorView()
                }
            }
        }
    }

    private fun showRechargeListEmptyView() {
        // Each helper replaces the whole list with one empty-state row of the matching type.
        listAdapter.submitItems(listOf(RechargeEmptyStateItem(RechargeListErrorEmptyType.RechargeListEmpty)))
    }

    private fun showRechargeNetErrorView() {
        listAdapter.submitItems(listOf(RechargeEmptyStateItem(RechargeListErrorEmptyType.NetError)))
    }

    private fun showRechargeUnSupportView() {
        listAdapter.submitItems(listOf(RechargeEmptyStateItem(RechargeListErrorEmptyType.GoogleNoInstall)))
    }

    private fun showWebChannelView() {
        binding.nativeChannelLayout.visibility = View.GONE
        binding.webChannelLayout.visibility = View.VISIBLE
        // The view is built once; later calls reuse it.
        if (webChannelView == null) {
            webChannelView = WebChannelBuilder().build()
        }
        // Runs on every emission that selects the web path, placing the channel in fl_web_channel
        // through the child fragment manager.
        webChannelView?.replaceAndShow(childFragmentManager, WalletR.id.fl_web_channel, H5UrlConfig.getChannelUrl())
    }

    private fun updateCoinMerchantEntry() {
        val currentUserInfo = ProfileManager.getMyUserInfo()
        // A null user is treated as a non-seller, so the entry is hidden.
        if (currentUserInfo != null && currentUserInfo.currencySeller) {
            binding.coinMerchantEntry.visibility = View.VISIBLE
        } else {
            binding.coinMerchantEntry.visibility = View.GONE
        }
    }

    private fun updateMyCoinCount(myCoinCount: Int) {
        binding.coinCountText.text = myCoinCount.toString()
    }
}
