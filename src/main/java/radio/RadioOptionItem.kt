package radio

/**
 * One choice of a radio template message: its index among the buttons, its text and whether it is checked.
 */
data class RadioOptionItem(val id: Int, val text: String, var isSelected: Boolean)
