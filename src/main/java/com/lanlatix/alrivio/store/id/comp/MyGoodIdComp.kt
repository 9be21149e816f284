/*
 * Shows the user's owned good id, its expiry and a renew button, or hides itself when there is
 * none. onCreate attaches the observer and then issues the request. A successful result with a
 * goodsId triggers a second lookup of that id's details, and bindInfo fills the binding from both.
 * Renew opens a routed bottom dialog that carries those details.
 */
package com.lanlatix.alrivio.store.id.comp

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.UserGoodIdInfo
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import databinding.CompMyGoodIdBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.settings.Result2 as Resource

class MyGoodIdComp(
    lifecycleOwner: LifecycleOwner,
    val binding: CompMyGoodIdBinding
) : ViewComponent(lifecycleOwner) {
    /**
     * Created through viewModels with StoreViewModelFactory; the request and the LiveData observed
     * below both go through this one instance.
     */
    private val storeViewModel: StoreViewModel by viewModels { StoreViewModelFactory() }

    private fun loadUserGoodId() {
        storeViewModel.getMyGoodIdInfo()
    }

    private fun observeViewModel() {
        storeViewModel.getMyGoodIdInfoData().observe(lifecycleOwner) { result ->
            if (result is Resource.Success) {
                val goodInfo = result.data.data?.goodsId
                // A successful response with no goodsId means the user owns no id, so the whole
                // component is hidden.
                if (goodInfo == null) {
                    binding.root.visibility = View.GONE
                    return@observe
                }
                // bindInfo needs both the user's record and these id details, so binding waits for
                // this second call.
                storeViewModel.getGoodIdInfo(goodInfo.goodId).observe(lifecycleOwner) { result2 ->
                    if (result2 is Resource.Success) {
                        bindInfo(goodInfo, result2.data)
                    } else {
                        binding.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun bindInfo(info: UserGoodIdInfo, goodIdInfo: GoodIdInfo) {
        binding.root.visibility = View.VISIBLE
        binding.layoutGoodId.tvGoodId.text = info.goodId.toString()
        // Date reads expire as epoch milliseconds, and Locale.ENGLISH keeps the formatted digits
        // the same on every device locale.
        val expireTime = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(Date(info.expire))
        binding.layoutGoodId.tvExpireTime.visibility = View.VISIBLE
        binding.layoutGoodId.tvExpireTime.text = ResourceUtils.getString(R.string.store_id_expire, expireTime)
        binding.layoutGoodId.btnRenew.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_renew)
        binding.layoutGoodId.btnRenew.setOnClickListener {
            // If the router returns null, the click does nothing.
            val dialog = Router.getFragment("/buy_id") as BottomDialogFragment? ?: return@setOnClickListener
            dialog.arguments = Bundle().apply {
                putParcelable("extra_good_id_info", goodIdInfo)
                putBoolean("extra_has_customized_id_info", true)
                putBoolean("extra_is_renew", true)
            }
            dialog.show(fragmentManager)
        }
        // Only the first price with discount 100 is shown, and if none matches, the price and
        // duration views keep their previous text.
        val selectedGoodIdPriceInfo = goodIdInfo.prices.find { it.discount == 100 }
        selectedGoodIdPriceInfo?.let {
            binding.layoutGoodId.tvPrice.text = it.price.toString()
            binding.layoutGoodId.tvDuration.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_month_num, DateFormatter.toMonths(it.duration))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The observer is attached before the request is issued, so the request's result reaches
        // it.
        observeViewModel()
        loadUserGoodId()
    }
}
