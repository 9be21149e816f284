package com.lanlatix.alrivio.profile.viewmodel

import androidx.lifecycle.LiveData
import app.settings.Result2
import label.GoodInfo

/**
 * The user tags view model as other features see it: each user's selected tags, keyed by uid.
 */
interface ProfileExtraViewModel {
    val selectedLabelData: LiveData<Pair<Long, List<GoodInfo>>>

    /** Fires after the current user's tags were saved. */
    fun getChangeSignal(): LiveData<Any>

    fun getUserSelectTags(uid: Long): LiveData<Result2<List<GoodInfo>>>
}
