package paging

/**
 * One page of a paged list as the back end sends it: the records and the paging counts.
 */
open class PageResult<T> : PageResult2 {
    var current = 0
    var pages = 0
    var size = 0
    var total = 0
    var records: List<T>? = null

    override val currentPage: Int
        get() = current

    /** True once current reaches pages; with pages still 0, every page counts as last. */
    val isLastPage: Boolean
        get() = current >= pages
}
