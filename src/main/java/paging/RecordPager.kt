/*
 * Keeps the loaded items in records. A refresh replaces them, a later page adds to them, and a
 * reset after a failed first page clears them. A null records list in a result leaves them as they
 * are.
 */
package paging

/**
 * 管理列表数据的加载和刷新 子类可使用[records]获取数据
 */
abstract class RecordPager<T> : BasePager<PageResult<T>>() {
    val records = mutableListOf<T>()

    override fun reset() {
        super.reset()
        records.clear()
    }

    override fun onLoadMoreSuccess(result: PageResult<T>) {
        super.onLoadMoreSuccess(result)
        result.records?.let {
            records.addAll(it)
        }
    }

    override fun onRefreshSuccess(result: PageResult<T>) {
        super.onRefreshSuccess(result)
        // Cleared only once page 1 succeeds, so older items stay until then.
        records.clear()
        result.records?.let {
            records.addAll(it)
        }
    }

}
