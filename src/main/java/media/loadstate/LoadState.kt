package media.loadstate

/**
 * End means nothing more to load, unlike Complete.
 */
enum class LoadState{
    /**
     * 加载完成
     */
    Complete,
    /**
     * 加载中
     */
    Loading,
    /**
     * 加载失败
     */
    Fail,
    /**
     * 加载到底部了
     */
    End
}
