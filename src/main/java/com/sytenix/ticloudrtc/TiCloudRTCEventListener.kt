package com.sytenix.ticloudrtc

import io.agora.rtc.IRtcEngineEventHandler

/**
 * 事件监听抽象父类
 */
abstract class TiCloudRTCEventListener {
    /**
     * 一般错误
     *
     * @param errorCode 错误码
     * @param errorMessage 错误详情
     */
    open fun onError(errorCode: Int, errorMessage: String) {}

    /**
     * 外呼事件
     *
     * 振铃事件
     */
    open fun onRinging() {}

    /**
     * 外呼事件
     *
     * 接通事件
     */
    open fun onCalling() {}

    /**
     * 外呼事件
     *
     * 主叫人取消通话事件
     */
    open fun onCallCancelled() {}

    /**
     * 外呼事件
     *
     * 拒接事件
     */
    open fun onCallRefused() {}

    /**
     * 本地拒绝邀请事件
     *
     * @param fields 邀请相关字段
     */
    open fun onInviteRefuseByLocal(fields: HashMap<String, String>) {}

    /**
     * 外呼失败事件
     *
     * @param errorCode 错误码
     * @param failureMessage 失败消息
     */
    open fun onCallFailure(errorCode: Int, failureMessage: String) {}

    /**
     * 通话结束事件
     *
     * @param isPeerHangup 被挂断的一方 true < 远端 / false < 本地
     */
    open fun onCallingEnd(isPeerHangup: Boolean) {}

    /**
     * 外呼开始事件
     *
     * @param requestUniqueId 该条通话的唯一标识
     */
    open fun onCallingStart(requestUniqueId: String) {}

    /**
     * 通话结束事件
     *
     * @param errorCode 错误码
     * @param errorMessage 结束信息
     * @param sipCode SIP 状态码
     */
    open fun onCallingEnd(errorCode: Int, errorMessage: String, sipCode: Int) {}

    /**
     * 收到远端邀请事件
     *
     * @param fields 存放了通话需要的相关信息
     */
    open fun onRemoteInviteReceived(fields: HashMap<String, String>) {}

    /**
     * 远端取消邀请事件
     *
     * @param fields 邀请相关字段
     */
    open fun onRemoteInvitationCancel(fields: HashMap<String, String>) {}

    /**
     * 远端邀请失败事件
     *
     * @param errorCode 错误码
     * @param failureMessage 失败消息
     */
    open fun onRemoteInviteFailure(errorCode: Int, failureMessage: String) {}

    /**
     * 远端登录事件
     */
    open fun onRemoteLogin() {}

    /**
     * 远端挂机
     */
    open fun onRemoteHangup() {}

    /**
     * 本地挂机
     */
    open fun onLocalHangup() {}

    /**
     * 登录凭证即将过期, 请在此事件回调中使用 [TiCloudRTC.renewAccessToken] 更新
     */
    open fun onAccessTokenWillExpire(accessToken: String) {}

    /**
     * 登录凭证到期
     */
    open fun onAccessTokenHasExpired() {}

    /**
     * 回调当前设备的网络质量信息 <br></br>
     *
     * @param txQuality 上行网络质量
     */
    open fun onNetworkQuality(txQuality: Int) {}

    /**
     * 回调远端用户的网络质量信息 <br></br>
     *
     *
     * @param rxQuality 下行网络质量
     */
    open fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}

    /**
     * 本地音频统计信息 <br></br>
     *
     *
     * @param stats 本地音频统计信息
     */
    open fun onLocalAudioStats(stats: IRtcEngineEventHandler.LocalAudioStats?) {}

    /**
     * 本地音频流数据回调 <br></br>
     *
     * @param data       音频数据
     * @param bufSize    数据长度
     */
    open fun onReceiveStreamData(data: ByteArray, bufSize: Int) {}

    /**
     * 本地音频流采样信息获取 <br></br>
     *
     *
     * @param sampleRate 采样率
     * @param channels   通道数
     */
    open fun onReceiveStreamSample(sampleRate: Int, channels: Int) {}

    /**
     * 用户透传信息被配置修改后回调
     *
     * @param removedCharList   传入的配置中，被删掉的那些特殊字符
     * @param srcUserField      原始传入的用户透传信息
     * @param finalUserField    被修改以后最终的用户透传信息
     */
    open fun onUserFieldModifiedByConfig(removedCharList: List<String>, srcUserField: String, finalUserField: String) {}

    /**
     * 当本地麦克风状态发生变化时回调此函数
     *
     * @param state     本地麦克风状态
     * @param error     对应的错误码
     */
    open fun onLocalAudioStateChanged(state: Int, error: Int) {}

    /**
     * 当对端音频状态发生变化时回调此函数
     *
     * @param uid       用户 ID
     * @param state     对端音频状态
     * @param reason    改变音频状态的原因
     * @param elapsed   耗时（毫秒）
     */
    open fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {}

    /**
     * 远端音频统计信息
     *
     * @param stats     音频信息
     */
    open fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {}

    /**
     * 本地未发送语音数据
     */
    open fun onLocalNoVoiceStreamSent() {}
}
