package roomdata

/**
 * One loaded page of a room list: its items, the countries the list can be narrowed to, and the
 * cursor its rooms were fetched with.
 */
data class LaunchParams(
    val countryCodes: List<String> = emptyList(),
    val items: List<RoomListItem> = emptyList(),
    val cursor: String = ""
)
