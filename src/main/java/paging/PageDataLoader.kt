/*
 * An interface a pager calls to request a page number; as a fun interface, it can be a lambda.
 */
package paging

/**
 * 列表数据加载接口
 */
fun interface PageDataLoader {

    fun loadPage(page: Int)
}
