/*
 * Loads a uid's related profiles as a Result2 list and exposes a count-paired list and an update
 * signal as LiveData.
 */
package profile

import androidx.lifecycle.LiveData
import app.settings.Result2
import relation.ProfileItem

interface UserRelationService {
    fun getRelationUsers(uid: Long): LiveData<Result2<List<ProfileItem>>>

    val relationUsersWithCount: LiveData<Pair<Long, List<ProfileItem>>>

    fun observeUpdates(): LiveData<Any>
}
