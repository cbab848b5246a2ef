/*
 * Models an outbound call's states as one closed hierarchy: client setup results, start, ringing,
 * signalling, the in-call flags and texts, end and failure. States without payload are singletons,
 * and the others carry their data as constructor properties.
 */
package com.soldalin.call.calling.model.data

/**
 * Being sealed, every implementation sits in this file, so a when over a CallStateData can be
 * exhaustive with no else branch.
 */
sealed interface CallStateData {
    /**
     * 初始化的，可以外呼了
     */
    data object CallClientCreateSuccess : CallStateData

    /**
     * 未创建外呼客户端
     */
    data object CallClientNotCreated : CallStateData
    /**
     * A plain class, not a data class, so two failures with the same errorMsg are not equal.
     */
    class CallClientCreateFailed(val errorMsg: String) : CallStateData

    data object CallClickStart : CallStateData

    /**
     * 外呼开始
     */
    data class OnCallStart(
        val biggerText: String
    ) : CallStateData

    /**
     * 回拨振铃中
     */
    data class OnRinging(
        val smallerText: String = "播放铃声中..."
    ) : CallStateData

    /**
     * 外呼信令
     * [signal] 具体信令类型
     */
    class OnCallingSignal(val signal: Int) : CallStateData

    /**
     * 外呼中
     * @param connected 是否通了, 默认false, 通了后为true
     * @param isMuted 是否静音，默认没有静音
     * @param isUseSpeakerPhone 是否use免提
     * @param isShowDtmfPanel 是否显示DTMF面板
     */
    data class OnCalling(
        var connected: Boolean = false,
        val isMuted: Boolean = false,
        val isUseSpeakerPhone: Boolean = false,
        val isShowDtmfPanel: Boolean = false,
        val biggerText: String = "",
        val smallerText: String = "外呼中..."
    ) : CallStateData

    /**
     * 外呼结束
     */
    class OnCallingEnd(val isPeerHangup: Boolean) : CallStateData

    /**
     * 外呼失败
     */
    class OnCallFailure(val errorMsg: String) : CallStateData

    /**
     * Like the other data objects, it has a single instance and a readable toString.
     */
    data object CallClientNormal : CallStateData

}
