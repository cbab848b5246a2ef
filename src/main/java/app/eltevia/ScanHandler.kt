package app.eltevia

/**
 * 扫码处理器接口
 */
interface ScanHandler {
    /**
     * 返回扫码类型
     */
    val scanType: Int?

    /**
     * 处理扫码结果
     * @param content 扫码内容
     * @return true 表示已处理，false 表示未处理
     */
    fun handleResult(content: String?): Boolean
}
