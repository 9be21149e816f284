/*
 * Contract for intimacy queries, each answered asynchronously through LiveData rather than
 * returned directly.
 */
package couple

import androidx.lifecycle.LiveData
import app.settings.Result2

interface IntimacyViewModel {
    /**
     * 查询是否情侣关台
     */
    fun isCoupleBound(uid: Long): LiveData<Boolean>

    fun getFlagState(state: Boolean): LiveData<Result2<Boolean>>


}
