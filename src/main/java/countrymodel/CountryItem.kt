package countrymodel

/**
 * One country of the room list's country picker, by its region code; [isSelected] marks the
 * country whose rooms are shown now and is flipped in place when the user picks another.
 */
data class CountryItem(
    val countryCode: String,
    var isSelected: Boolean = false
)
