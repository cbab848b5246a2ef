package com.sytenix.ticloudrtc

/**
 * 内部状态定义
 */
internal sealed interface InnerSdkState {

    /**
     * 引擎实例还未创建
     */
    object EngineUninitialized : InnerSdkState

    /**
     * 引擎实例正在创建
     */
    object EngineCreating : InnerSdkState

    /**
     * 引擎实例已创建
     */
    object EngineCreated : InnerSdkState

    /**
     * 引擎实例正在毁灭
     */
    object EngineDestroying : InnerSdkState

    /**
     * 接受远端邀请中
     */
    object EngineAcceptingRemoteInvite : InnerSdkState

    /**
     * 拒绝远端邀请中
     */
    object EngineRefusingRemoteInvite : InnerSdkState

    /**
     * 接通中
     */
    object EngineCalling : InnerSdkState

    /**
     * 挂断电话中
     */
    object EngineHangingUp : InnerSdkState

    /**
     * 外呼中
     */
    object EngineLocalInviting : InnerSdkState

    /**
     * 取消外呼中
     */
    object EngineLocalInviteCanceling : InnerSdkState

    /**
     * 远端邀请取消中
     */
    object EngineRemoteInviteCanceling : InnerSdkState

    /**
     * 收到远端邀请中
     */
    object EngineRemoteInviting : InnerSdkState
}
