package listitem

/**
 * The single row the love house shows when there is no candidate to list.
 */
class RoomListUserBannersItem : ListItem()
