package app.family.service

import androidx.lifecycle.LiveData

import app.notify.DiffItem

import family.FamilyInfo

import party.activity.PartyActivityListRes

import app.settings.Result2

/**
 * getFamilyInfo defaults ids to null, so callers may omit it entirely.
 */
interface FamilyService {
    /**
     * 根据 familyId 获取家族信息
     * @param familyId 家族id
     * @param ids 数据集合
     * @return [LiveData]
     */
    fun getFamilyInfo(familyId: Long, ids: List<Int>? = null): LiveData<Result2<FamilyInfo>>

    /**
     * 观察家族的成员个数
     * @return [LiveData]
     */
    fun observeMemberCount(): LiveData<Int>

    /**
     * 观察家族详情
     * @param familyId 家族id
     * @return [LiveData]
     */
    fun observeFamilyDetail(
        familyId: Long
    ): LiveData<Result2<PartyActivityListRes>>

    /**
     * 观察家族成员信息
     * @param familyId 家族id
     * @return [LiveData]
     */
    fun observeFamilyMembers(
        familyId: Long
    ): LiveData<List<DiffItem>>

    /**
     * No return value; results arrive through the observe methods.
     */
    fun loadFamilyData()
}
