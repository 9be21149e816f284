package roomdata

import app.notify.DiffItem

/**
 * An item of a room list: a room card, or a row of banners, entrances or an empty state between
 * them.
 */
interface RoomListItem : DiffItem
