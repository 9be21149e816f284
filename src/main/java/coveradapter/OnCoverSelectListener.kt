package coveradapter

/**
 * The cover screen, told when a cover is chosen, when the user asks to pick an own image and when
 * the picked one is removed.
 */
interface OnCoverSelectListener {

    fun onCoverItemSelected(index: Int)

    fun onPickCover()

    fun removeSelectedCover()
}
