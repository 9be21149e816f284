package paging

/**
 * The page a paged list asks for next: [page] starts at 1 and counts up with [nextPage];
 * [resetPage] goes back to the first page, which a refresh shows instead of appending to.
 */
class PageHandler(val pageSize: Long = 20) {

    var page: Long = FIRST_PAGE
        private set

    fun resetPage() {
        page = FIRST_PAGE
    }

    fun nextPage() {
        page++
    }

    fun isFirstPage(): Boolean = page == FIRST_PAGE

    private companion object {
        const val FIRST_PAGE = 1L
    }
}
