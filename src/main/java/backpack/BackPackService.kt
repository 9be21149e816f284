/*
 * Declares the backpack contract: loading the user's packages, exposing them as LiveData results,
 * sending an item and count to another user, and keeping one selected item with its count.
 * getMyBackpack returns Unit, so in this interface package results are read only through the
 * LiveData from getMyPackages.
 */
package backpack

import androidx.lifecycle.LiveData
import app.settings.Result2
import com.lanlatix.alrivio.module.backpack.BackPackScene
import com.lanlatix.alrivio.module.backpack.UserPackageInfo

interface BackPackService {

    /**
     * 获取背包数据结果
     */
    fun getMyPackages(): LiveData<Result2<List<UserPackageInfo>>>

    /**
     * A Boolean LiveData whose signature ties it to no specific batchSendMyPackage call.
     */
    fun getSendingState(): LiveData<Boolean>

    /**
     * 赠送背包道具
     * @param uid 对方ID
     * @param info 背包道具
     * @param count 数量
     */
    fun batchSendMyPackage(
        uid: Long,
        info: UserPackageInfo,
        count: Int,
        businessCards: List<Long>,
        businessType: Long? = null,
        businessExId: Long? = null
    ): LiveData<Result2<Any>>

    /**
     * 获取背包数据
     */
    fun getMyBackpack(scene: BackPackScene = BackPackScene.UserPackage)

    /**
     * 当前选中要使用的背包和数量
     */
    fun getSelectedPackage(): Pair<UserPackageInfo, Int>?

    fun setSelectedPackage(pair: Pair<UserPackageInfo, Int>?)
}
