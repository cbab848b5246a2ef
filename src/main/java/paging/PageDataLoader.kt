package paging

/**
 * 列表数据加载接口
 */
interface PageDataLoader {

    /**
     * The result must come back through onResult carrying this page number.
     */
    fun loadPage(page: Int)
}
