/*
 * Pairs a list of country strings with a list of DiffItem room entries.
 */
package app.notify

data class CountryRoomListResult(
    val countryList: List<String>,
    val roomList: List<DiffItem>
)
