/*
 * Looks up a user's decorations by type, set of types, name or key, each returned as LiveData
 * wrapped in Result2, plus a live map of all decorations keyed by uid and type.
 */
package profile

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import app.settings.Result2

interface DecorService {
    /**
     * preferDb defaults to true here, while getDecorMap requires the caller to pass it.
     */
    fun getDecor(uid: Long, type: DecorType, preferDb: Boolean = true): LiveData<Result2<DecorData?>>

    fun getDecorMap(
        uid: Long,
        types: Set<DecorType>,
        preferDb: Boolean
    ): LiveData<Result2<Map<DecorType, DecorData?>>>

    fun getDecorByName(type: DecorType, name: String): LiveData<Result2<DecorData?>>

    /**
     * 获取装扮map
     */
    fun getAllDecors(): LiveData<Map<Long, Map<DecorType, DecorData?>>>

    /**
     * Unlike the other lookups, this returns a value directly instead of LiveData, typed by the
     * given class and nullable.
     */
    fun <T : DecorData> getDecorOfType(uid: Long, type: DecorType, clazz: Class<T>): T?

    fun getDecorByKey(uid: Long, type: DecorType, key: String, refresh: Boolean): LiveData<Result2<DecorData?>>
}
