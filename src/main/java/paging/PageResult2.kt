/*
 * Gives the page number a response reports; BasePager compares it with the requested page.
 */
package paging

/**
 * 接口数据分页属性辅助分页
 */
interface PageResult2 {
    val currentPage: Int
}
