package searchitem

import com.lanlatix.alrivio.module.room.data.DiffableItem
import com.lanlatix.alrivio.profile.data.SearchResultItem

/**
 * A row of the search results: the user or room the server found.
 */
data class SearchResultData(val item: SearchResultItem) : DiffableItem
