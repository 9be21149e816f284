package profilelistener

/**
 * Opens the editor of the user's profile tags.
 */
interface TagsEditListener {
    fun showTagsEditDialog()
}
