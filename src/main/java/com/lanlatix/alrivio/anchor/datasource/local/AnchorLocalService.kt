/*
 * Stores per-user anchor data in the private pref_anchor preferences file. It holds a JSON list of
 * message records that could not be handled, plus seen flags for three salary tips. Every key ends
 * with getUserKey(), and the store is built with a lambda that returns the current uid as a
 * string. The salary flags also embed the agency and salary ids, so each tip is tracked per salary
 * record. Callers read a flag with an is method and mark it with the matching set method.
 */
package com.lanlatix.alrivio.anchor.datasource.local

import android.content.Context
import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.google.gson.reflect.TypeToken
import anchordata.AnchorMessageRecord

class AnchorLocalService: PrefStore({
    AppUtil.appContext
        .getSharedPreferences("pref_anchor", Context.MODE_PRIVATE)
},{
    "${ProfileManager.getMyUid()}"
}){

    // A TypeToken subclass keeps the generic List<AnchorMessageRecord> type, which erasure would
    // otherwise lose when Gson parses the cache.
    class CannotHandleMsgListToken : TypeToken<List<AnchorMessageRecord>>()

    /**
     * 获取无法处理的消息列表
     * Get the list of messages that cannot be processed
     */
    fun getCannotHandleMsgList(): List<AnchorMessageRecord>{
        /**
         * An absent key yields an empty string, which Gson parses to null; the elvis then turns
         * that null into an empty list.
         */
        val cacheTxt = getSpProvider().invoke().getString("key_cannot_handle_msg_list_${getUserKey()}","")
        return try {
            getGson().fromJson(cacheTxt, CannotHandleMsgListToken().type) ?: emptyList()
        }catch (e: Exception){
            Log.e("tag_gson","froJsonErrorNull, e:$e")
            emptyList()
        }
    }

    /**
     * 存储无法处理的消息列表
     * Save the list of unprocessed messages
     */
    fun saveCannotHandleMsgList(list: List<AnchorMessageRecord>){
        val editor = getSpProvider().invoke().edit()
        // The whole list is overwritten each time. If toJson gives null, an empty string is
        // stored, and the getter reads that back as an empty list.
        editor.putString("key_cannot_handle_msg_list_${getUserKey()}",toJson(list) ?: "")
        // apply updates the in-memory preferences at once and writes to disk later, so an
        // immediate read sees the new value.
        editor.apply()
    }

    /**
     * 根据主播工会Id和工资Id检测是否显示过待核对信息提示
     *
     * @param agencyId 工资对应的主播工会Id
     * @param salaryId 工资Id
     * @return 是否显示待核对信息提示
     */
    fun isAgencySalaryToCheckTipSeen(agencyId: Int, salaryId: Int): Boolean {
        val sp = getSpProvider().invoke()
        // For example, agencyId 7, salaryId 42 and user key 1001 give
        // key_agency_salary_to_check_tip_seen_7_42_1001; a missing key reads as false.
        return sp.getBoolean("key_agency_salary_to_check_tip_seen_${agencyId}_${salaryId}_${getUserKey()}", false)
    }

    /**
     * 根据主播工会Id和工资Id设置已经显示待核对信息提示
     *
     * @param agencyId 工资对应的主播工会Id
     * @param salaryId 工资Id
     */
    fun setAgencySalaryToCheckTipSeen(agencyId: Int, salaryId: Int) {
        val sp = getSpProvider().invoke()
        val editor = sp.edit()
        // Only true is ever written; nothing here clears the flag.
        editor.putBoolean("key_agency_salary_to_check_tip_seen_${agencyId}_${salaryId}_${getUserKey()}", true)
        editor.apply()
    }

    /**
     * 根据主播工会Id和工资Id检测是否显示过已发放信息提示
     *
     * @param agencyId 工资对应的主播工会Id
     * @param salaryId 工资Id
     * @return 是否显示已经发放提示
     */
    fun isAgencySalaryIssuedTipSeen(agencyId: Int, salaryId: Int): Boolean {
        val sp = getSpProvider().invoke()
        // The prefix differs from the to-check flag, so one salary can show each tip once.
        return sp.getBoolean(
            "key_agency_salary_issued_tip_seen_${agencyId}_${salaryId}_${getUserKey()}",
            false
        )
    }

    /**
     * 根据主播工会Id和工资Id设置已经显示已发放信息提示
     *
     * @param agencyId 工资对应的主播工会Id
     * @param salaryId 工资Id
     */
    fun setAgencySalaryIssuedTipSeen(agencyId: Int, salaryId: Int) {
        val sp = getSpProvider().invoke()
        val editor = sp.edit()
        // This key must match the one read by isAgencySalaryIssuedTipSeen exactly, or the tip
        // shows again.
        editor.putBoolean(
            "key_agency_salary_issued_tip_seen_${agencyId}_${salaryId}_${getUserKey()}",
            true
        )
        editor.apply()
    }

    /**
     * 根据工会经理Id和工资Id检测是否显示过已发放信息提示
     *
     * @param agencyId 工资对应的主播工会Id
     * @param salaryId 工资Id
     * @return 是否显示已发放信息提示
     */
    fun isAgencyManagerSalaryIssuedTipSeen(agencyId: Int, salaryId: Int): Boolean {
        val sp = getSpProvider().invoke()
        // Only the manager prefix differs, so anchor and manager tips with the same ids are
        // tracked apart.
        return sp.getBoolean(
            "key_agency_manager_salary_issued_tip_seen_${agencyId}_${salaryId}_${getUserKey()}",
            false
        )
    }

    /**
     * 根据工会经理Id和工资Id设置已经显示已发放信息提示
     *
     * @param agencyId 工资对应的主播工会经理Id
     * @param salaryId 工资Id
     */
    fun setAgencyManagerSalaryIssuedTipSeen(agencyId: Int, salaryId: Int) {
        val sp = getSpProvider().invoke()
        val editor = sp.edit()
        // This key mirrors the one in isAgencyManagerSalaryIssuedTipSeen; editing one string alone
        // breaks the pairing.
        editor.putBoolean(
            "key_agency_manager_salary_issued_tip_seen_${agencyId}_${salaryId}_${getUserKey()}",
            true
        )
        editor.apply()
    }
}
