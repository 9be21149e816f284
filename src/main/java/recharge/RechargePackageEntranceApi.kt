/*
 * Maps each entrance type to its own LiveData of package config, and that LiveData may hold null.
 */
package recharge

import androidx.lifecycle.LiveData
import app.recharge.RechargePackageConfig
import com.lanlatix.alrivio.module.operation.rechargepackage.data.EntranceType

interface RechargePackageEntranceApi {
    fun observeEntrances(): Map<EntranceType, LiveData<RechargePackageConfig?>>

    fun refreshEntrances()
}
