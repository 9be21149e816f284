package app.profile

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorData
import app.settings.Result2

/**
 * Every method has an empty default body, so an implementation that does not override one never
 * invokes its callback.
 */
interface UserProfileProvider {

    /**
     * 获取用户信息
     *
     * @param uid 用户id
     * @param callback 回调
     */
    fun getUserInfo(uid: Long, callback: (UserInfo?) -> Unit) {}

    /**
     * 获取头像框
     *
     * @param uid 用户id
     * @param callback 回调
     */
    fun getAvatarFrame(uid: Long, key: String?, callback: (Result2<DecorData?>) -> Unit) {}

    /**
     * 是否是客服
     *
     * @param callback 回调
     */
    fun isSelfCustomerService(callback: (Boolean) -> Unit) {}
}
