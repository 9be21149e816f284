package profileitem

/**
 * Title row of the gift wall; [isEmpty] when the user has no gifts to show.
 */
data class ProfileSectionItem2(val isEmpty: Boolean)
