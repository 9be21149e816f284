/*
 * Copies the country code from a fragment's arguments bundle into its countryCode field.
 */
package com.lanlatix.alrivio.room.roomlist.country

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

public class CountryRoomListFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
      // The unchecked cast throws ClassCastException for any other target type.
      val fragment = target as CountryRoomListFragment
      // With null arguments the field keeps its current value; otherwise it takes the
      // "extra_country_code" string, which is null when that key is absent.
      fragment.countryCode = if (fragment.arguments == null) {
                fragment.countryCode
              } else {
                fragment.arguments?.getString("extra_country_code")
              }
    }

}
