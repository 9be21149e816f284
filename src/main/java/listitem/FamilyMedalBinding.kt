package listitem

/**
 * The closing row of a short love house list, showing [text].
 */
class FamilyMedalBinding(val text: String) : ListItem()
