package com.lanlatix.alrivio.room.roomlist.country.selectcountry

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens [SelectRoomListCountryActivity] with the codes to offer and the current one, and reads the
 * code it returns under `result_extra_selected_country`.
 */
class SelectCountryContract : ActivityResultContract<SelectCountryInput, SelectCountryResult>() {

    override fun createIntent(context: Context, input: SelectCountryInput): Intent =
        Intent(context, SelectRoomListCountryActivity::class.java)
            .putStringArrayListExtra("extra_country_list", input.countryCodes)
            .putExtra("extra_selected_country", input.selectedCountry)

    override fun parseResult(resultCode: Int, intent: Intent?): SelectCountryResult {
        if (resultCode != Activity.RESULT_OK) return SelectCountryResult(null)
        return SelectCountryResult(intent?.getStringExtra("result_extra_selected_country"))
    }
}
