/*
 * Holds request and result shapes for bridge methods, with the JSON keys the page uses.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName
import excel.ExcelRow

/**
 * The page reads the answer under the key isOpen.
 */
data class IsHighPotentialVibrationOpenResult(@SerializedName("isOpen") val isOpen: Boolean)

/**
 * A request without selectedUid leaves the list null rather than empty.
 */
data class RoomSupportAddUserRequest(@SerializedName("selectedUid") val selectedUid: List<Long>? = null)

data class RoomSupportAddUserDialogResult(@SerializedName("success") val success: Boolean)

/**
 * Every field has a default, which gives the class a no-argument constructor.
 */
data class SaveToExcelRequest(
    @SerializedName("fileName") val fileName: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("data") val data: List<ExcelRow> = emptyList()
)

/**
 * [result] is a [SaveToExcelResult] value; [filePath] is where the file was saved.
 */
data class SaveToExcelResponse(
    @SerializedName("result") val result: Int,
    @SerializedName("filePath") val filePath: String? = null
)
