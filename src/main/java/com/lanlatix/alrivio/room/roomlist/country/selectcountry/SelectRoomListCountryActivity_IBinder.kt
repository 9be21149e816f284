/*
 * Copies launch extras into the activity: "extra_country_list" into countryList and
 * "extra_selected_country" into selectedCountry. When the intent is null, each field keeps its
 * current value.
 */
package com.lanlatix.alrivio.room.roomlist.country.selectcountry

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class SelectRoomListCountryActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val targetTemp = target as SelectRoomListCountryActivity
        targetTemp.countryList = if (targetTemp.intent == null) targetTemp.countryList else targetTemp.intent.getStringArrayListExtra("extra_country_list")
        targetTemp.selectedCountry = if (targetTemp.intent == null) targetTemp.selectedCountry else targetTemp.intent.getStringExtra("extra_selected_country")
    }
}
