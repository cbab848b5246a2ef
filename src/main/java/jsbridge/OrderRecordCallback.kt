package jsbridge

/**
 * 订单录音事件原生回调接口
 */
interface OrderRecordCallback {
    /**
     * 开始录音
     */
    fun appStartOrderRecord(json: String?)

    /**
     * 暂停录音
     */
    fun appPauseOrderRecord(json: String?)

    /**
     * 恢复录音
     */
    fun appResumeOrderRecord(json: String?)

    /**
     * 超时恢复录音
     */
    fun appTimeoutResumeOrderRecord(json: String?)

    /**
     * 结束录音
     */
    fun appStopOrderRecord(json: String?)

    /**
     * 获取当前录音状态
     */
    fun appGetOrderRecordStatus(json: String?)

    /**
     * 展示悬浮窗
     */
    fun appShowFloatingView(json: String?)

    /**
     * 弱化悬浮窗(隐藏)
     */
    fun appHideFloatingView(json: String?)
}
