/*
 * Supplies a super-admin screen with the fixed lists of punishment operations and reasons, and
 * starts the request that penalizes a user. Each public method creates its own LiveData, launches
 * a coroutine in viewModelScope to fill it, and returns it at once, so callers observe a value
 * that arrives later. The two load methods build constant lists whose labels come from string
 * resources. penalizeUser passes its arguments, this view model and the LiveData to a closure that
 * does the work. The lazily built HTTP service and the two string maps are internal, so closures
 * in this module that hold the view model can reach them.
 */
package com.lanlatix.alrivio.superadmin.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.superadmin.R
import com.lanlatix.alrivio.superadmin.data.PunishmentOperationType
import com.lanlatix.alrivio.superadmin.data.PunishmentReasonType
import kotlinx.coroutines.launch
import app.socket.Response as ApiResponse
import punishment.PunishmentOperationItem
import punishment.PunishmentReasonItem
import app.settings.Result2 as Resource
import superadminhttp.SuperAdminApi

class SuperAdminViewModel : BaseViewModel() {
    /**
     * String-to-string maps that live as long as this view model; nothing in this class writes
     * them, so any contents come from module code that holds the view model.
     */
    internal val uploadedPictures = HashMap<String, String>()

    internal val uploadedVideos = HashMap<String, String>()

    /**
     * Built on first read by the closure object in the default synchronized lazy mode, then reused
     * for the rest of this view model's life.
     */
    internal val superAdminHttpService: SuperAdminApi by lazy(SuperAdminViewModelSuperAdminHttpServiceClosure2)

    /**
     * 获取处罚操作类型
     */
    fun loadPunishmentOperations(): LiveData<List<PunishmentOperationItem>> {
        // A new LiveData on every call, so repeated calls never share or replay an earlier list.
        val liveData = MutableLiveData2<List<PunishmentOperationItem>>()
        // The list, label lookups included, is built inside the coroutine, so the returned
        // LiveData may still be empty when the caller first observes it.
        viewModelScope.launch {
            // Seven items in a fixed order; labels are looked up at call time, so they follow the
            // locale active at that moment.
            liveData.postResult(
                listOf(
                    PunishmentOperationItem(
                        operation = PunishmentOperationType.REPLACE_ROOM_IMG,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_operation_replace_room_img),
                    ), PunishmentOperationItem(
                        operation = PunishmentOperationType.REPLACE_ROOM_NAME,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_operation_replace_room_name),
                    ), PunishmentOperationItem(
                        operation = PunishmentOperationType.REPLACE_USER_IMG,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_operation_replace_user_img),
                    ), PunishmentOperationItem(
                        operation = PunishmentOperationType.REPLACE_USERNAME,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_operation_replace_user_name),
                    ), PunishmentOperationItem(
                        operation = PunishmentOperationType.REPLACE_USER_PROFILE,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_operation_delete_user_profile),
                    ), PunishmentOperationItem(
                        operation = PunishmentOperationType.BLOCK_USER_24_HOUR,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_operation_block_user_24_hour),
                    ), PunishmentOperationItem(
                        operation = PunishmentOperationType.BLOCK_ROOM,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_operation_block_room),
                    )
                )
            )
        }
        return liveData
    }

    /**
     * 获取处罚原因类型
     */
    fun loadPunishmentReasons(): LiveData<List<PunishmentReasonItem>> {
        val liveData = MutableLiveData2<List<PunishmentReasonItem>>()
        viewModelScope.launch {
            // Six reasons, built the same way as the operations list: fixed order, with labels
            // resolved at call time.
            liveData.postResult(
                listOf(
                    PunishmentReasonItem(
                        reason = PunishmentReasonType.PORN,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_reason_porn),
                    ), PunishmentReasonItem(
                        reason = PunishmentReasonType.MALICIOUS_INSULTS,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_reason_malicious_insults),
                    ), PunishmentReasonItem(
                        reason = PunishmentReasonType.SWINDLE,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_reason_swindle),
                    ), PunishmentReasonItem(
                        reason = PunishmentReasonType.VIOLENCE_BLOOD_GORE,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_reason_violence_blood_gore),
                    ), PunishmentReasonItem(
                        reason = PunishmentReasonType.ADS,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_reason_ads),
                    ), PunishmentReasonItem(
                        reason = PunishmentReasonType.HARASSMENT,
                        label = ResourceUtils.getString(R.string.super_admin_punishment_reason_harassment),
                    )
                )
            )
        }
        return liveData
    }

    /**
     * 处罚用户
     */
    fun penalizeUser(
        uid: Long,
        operations: List<PunishmentOperationType>,
        reason: PunishmentReasonType,
        evidencePictures: List<String>,
        evidenceVideos: List<String>
    ): LiveData<Resource<ApiResponse<Any>>> {
        val liveData = MutableLiveData2<Resource<ApiResponse<Any>>>()
        // The closure receives the evidence path lists, this view model and the LiveData, and it
        // is the only code here that can post the penalize result.
        viewModelScope.launch(
            block = SuperAdminViewModelPenalizeUserClosure(evidencePictures, evidenceVideos, this, liveData, uid, operations, reason)
        )
        return liveData
    }
}
