/*
 * Turns the GLOBAL_RECHARGE_PACKAGE global config into observable state: an enabled flag, one
 * entrance config per EntranceType and a list of resource packages. refreshEntrances asks
 * globalConfigManager for that config, and the answer comes back through onConfigChanged. That
 * callback parses each JSON string, splits the configs by type and then updates the LiveData. The
 * listener is registered in init and removed in onCleared. getLowestRechargeMoney is a separate
 * one-shot fetch from WalletModule.
 */
package com.lanlatix.alrivio.operation.rechargepackage.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.config.ConfigChangeListener as GlobalConfigListener
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.operation.rechargepackage.data.ConfigType
import com.lanlatix.alrivio.module.operation.rechargepackage.data.EntranceType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.google.gson.reflect.TypeToken
import app.recharge.RechargePackageConfig
import recharge.RechargePackageEntranceApi as IRechargePackageViewModel
import java.util.EnumMap
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource

class RechargePackageViewModel : BaseViewModel(), IRechargePackageViewModel, GlobalConfigListener {

    private val rechargeEnabledLiveData: LiveData<Boolean> = MutableLiveData()
    private val entranceLiveDataMap =
        EnumMap<EntranceType, LiveData<RechargePackageConfig?>>(EntranceType::class.java)
    private val packageListLiveData: LiveData<List<RechargePackageConfig>> = MutableLiveData()

    init {
        for (type in EntranceType.values()) {
            // Every EntranceType gets its own LiveData up front, so the lookups in onConfigChanged
            // always find an entry.
            observeEntrances()[type] = MutableLiveData()
        }
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, this)
    }

    /**
     * Passes true to getGlobalConfig; results arrive through onConfigChanged.
     */
    override fun refreshEntrances() {
        globalConfigManager.getGlobalConfig(true, GlobalConfigType.GLOBAL_RECHARGE_PACKAGE)
    }

    override fun observeEntrances(): EnumMap<EntranceType, LiveData<RechargePackageConfig?>> {
        return entranceLiveDataMap
    }

    /**
     * Each call creates a new LiveData and starts a new request in viewModelScope, so callers must
     * observe the instance this call returns.
     */
    fun getLowestRechargeMoney(): LiveData<Resource<String>> {
        val liveData = MutableLiveData2<Resource<String>>()
        viewModelScope.launch {
            val result = WalletModule.getLowestRechargeMoney()
            setLiveData(liveData, result)
        }
        return liveData
    }

    /**
     * Returns the last list that was set, or a new empty list if nothing has arrived yet.
     */
    fun getPackageList() = getPackageListLiveData().value ?: arrayListOf()

    fun getPackageListLiveData(): LiveData<List<RechargePackageConfig>> {
        return packageListLiveData
    }

    fun getRechargeEnabledLiveData(): LiveData<Boolean> {
        return rechargeEnabledLiveData
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the addConfigListener call in init.
        globalConfigManager.removeConfigListener(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, this)
    }

    override fun onConfigChanged(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_RECHARGE_PACKAGE) {
            // An empty config means the feature is off: the flag becomes false, the list is
            // emptied and every entrance is set to null.
            if (config.isEmpty()) {
                setLiveData(getRechargeEnabledLiveData(), false)
                setLiveData(getPackageListLiveData(), arrayListOf())
                //置空所有入口
                for (entryType in EntranceType.values()) {
                    observeEntrances()[entryType]?.let {
                        setLiveData(it, null)
                    }
                }
            } else {
                // Set to true for any non-empty config, even if every entry then fails to parse.
                setLiveData(getRechargeEnabledLiveData(), true)
                //重置列表
                val entrys = HashMap<Int, RechargePackageConfig>()
                val resourcePackages = ArrayList<RechargePackageConfig>()
                // Each string is parsed on its own. A malformed entry is logged and dropped, so it
                // does not discard the others, and null results are dropped by mapNotNull.
                val configs: MutableList<RechargePackageConfig> = config.mapNotNull {
                    try {
                        gson.fromJson<RechargePackageConfig>(it, EntryTypeToken().type)
                    } catch (e: Exception) {
                        Log.e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                } .toMutableList()
                // Example: {type 1, entrance 2} goes into entrys[2], while {type 0} goes into
                // resourcePackages. A later entrance with the same code overwrites an earlier one,
                // and other types are ignored.
                configs.forEach {
                    if (it.type == ConfigType.ENTRANCE.value) {
                        entrys[it.entrance] = it
                    } else if (it.type == ConfigType.RESOURCE.value){
                        resourcePackages.add(it)
                    }
                }
                //设置入口
                for (entryType in EntranceType.values()) {
                    // An entrance missing from this config is set to null. For example,
                    // WALLET_COIN (0) is cleared when only entrance 2 arrived.
                    observeEntrances()[entryType]?.let {
                        setLiveData(it, entrys[entryType.value])
                    }
                }
                // Replaces the whole list, keeping the incoming order.
                setLiveData(getPackageListLiveData(), resourcePackages)
            }
        }
    }

    /**
     * Supplies the target type that gson.fromJson parses into.
     */
    class EntryTypeToken : TypeToken<RechargePackageConfig>()

}
