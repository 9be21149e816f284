/*
 * Loads and saves a user's profile tags through ProfileHttpService, each request running in a
 * coroutine launched from scope(). Every public call returns its own new LiveData that gets one
 * Resource2 result when the request ends. On success, each call also pushes a pair of user id and
 * selected tags into the shared selectedLabelData before that result is sent. A save also emits on
 * the change signal. A failure is passed through unchanged and touches neither shared stream.
 */
package com.lanlatix.alrivio.profile.tags.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.tags.stat.UserTagsStatEvent
import com.lanlatix.alrivio.profile.viewmodel.ProfileExtraViewModel

import kotlinx.coroutines.launch

import app.log2.Logger2 as Logger

import app.settings.Result2 as Resource2

import uf.ProfileHttpService

import label.GoodInfo
import label.LabelClass
import taglabel.UpdateLabelSelectedReq

class UserTagsViewModel : BaseViewModel(), ProfileExtraViewModel {

    /**
     * The payload carries no meaning and is only emitted after a successful save.
     */
    private val changeSignal: LiveData<Any> = MutableLiveData()
    /**
     * Holds the latest user id and selected tags from any successful load or save, whichever
     * finished last.
     */
    private val selectedLabels: LiveData<Pair<Long, List<GoodInfo>>> = MutableLiveData()

    /**
     * Lazy, so the service is only created when the first request runs.
     */
    private val profileHttpService: ProfileHttpService by lazy {
        App.instance.networkService.createService(ProfileHttpService::class.java)
    }

    override val selectedLabelData: LiveData<Pair<Long, List<GoodInfo>>> get() = selectedLabels

    // Collects the tags the user has selected in every label class.
    private fun getSelectLabels(labels: List<LabelClass>): List<GoodInfo> {
        // Keeps, in class order and then label order, the labels whose id is in their own class's
        // selectIds. For example, class A with labels [1, 2] and selectIds [2], and class B with
        // label [7] and no selectIds, give [2].
        return labels.asSequence()
            .flatMap { labelClass -> labelClass.labelList.filter { labelClass.selectIds.contains(it.id) } }
            .toList()
    }

    /**
     * Returns every label class with its selection, while the selected subset alone goes to
     * selectedLabelData.
     */
    fun getUserAllTags(uid: Long): LiveData<Resource2<List<LabelClass>>> {
        val liveData = MutableLiveData2<Resource2<List<LabelClass>>>()
        scope().launch {
            val response = profileHttpService.getUserSelectTags(uid)
            Logger.log("tag_profile_tags", "getUserAllTags", response)
            val result = when (response) {
                is Resource2.Success -> {
                    // A success with no inner data is treated as an empty list of label classes,
                    // so a result always reaches liveData.
                    val labels = response.data.data?.goods.orEmpty()
                    // Sent before liveData, so observers of selectedLabelData already see the new
                    // selection when the caller gets its result.
                    selectedLabelData.send(Pair(uid, getSelectLabels(labels)))
                    Resource2.Success(labels)
                }
                is Resource2.Failure -> response
            }
            liveData.send(result)
        }
        return liveData
    }

    override fun getChangeSignal(): LiveData<Any> = changeSignal

    fun setUserTags(tags: Map<Long, List<Long>>): LiveData<Resource2<List<GoodInfo>>> {
        val liveData = MutableLiveData<Resource2<List<GoodInfo>>>()
        scope().launch {
            // Reported before the request, so a save that fails has still been reported.
            UserTagsStatEvent(UserTagsStatEvent.Action.SET).apply { selectTags.setValue(tags.toJson()) }.report()
            val response = profileHttpService.setUserTags(UpdateLabelSelectedReq(tags))
            Logger.log("tag_profile_tags", "setUserTags", response)
            val result = when (response) {
                is Resource2.Success -> {
                    val selectedLabels = getSelectLabels(response.data.data?.goods.orEmpty())
                    // Saving always applies to the current user, so the pair is keyed by
                    // ProfileManager.getMyUid() rather than by an argument.
                    selectedLabelData.send(Pair(ProfileManager.getMyUid(), selectedLabels))
                    // Emitted after selectedLabelData is updated, so code reacting to the signal
                    // reads the saved selection.
                    getChangeSignal().send(Any())
                    Resource2.Success(selectedLabels)
                }
                is Resource2.Failure -> response
            }
            liveData.send(result)
        }
        return liveData
    }

    /**
     * Makes the same request as getUserAllTags, but returns only the selected tags instead of the
     * full label classes.
     */
    override fun getUserSelectTags(uid: Long): LiveData<Resource2<List<GoodInfo>>> {
        val liveData = MutableLiveData<Resource2<List<GoodInfo>>>()
        scope().launch {
            val response = profileHttpService.getUserSelectTags(uid)
            Logger.log("tag_profile_tags", "getUserAllTags", response)
            val result = when (response) {
                is Resource2.Success -> {
                    val selectedLabels = getSelectLabels(response.data.data?.goods.orEmpty())
                    selectedLabelData.send(Pair(uid, selectedLabels))
                    // A success with no inner data gives an empty list, not a failure.
                    Resource2.Success(selectedLabels)
                }
                is Resource2.Failure -> response
            }
            liveData.send(result)
        }
        return liveData
    }
}
