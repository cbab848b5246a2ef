package app.statistics

/**
 * 曝光停止监听器
 */
interface ExposureStopListener {


    /**
     * @param pageId 页面 id
     * @param forceReport 是否强制上报
     */
    fun stopPage(pageId: String, forceReport: Boolean)
}
