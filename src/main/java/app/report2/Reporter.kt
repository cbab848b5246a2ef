package app.report2

/**
 * 上报接口
 */
interface Reporter<T> {
    /**
     * 是否配置了上报地址
     *
     * @return 是否配置
     */
    fun isConfigured(): Boolean
    /**
     * Returns true only when delivery is confirmed, otherwise false.
     */
    fun send(data: T): Boolean
}
