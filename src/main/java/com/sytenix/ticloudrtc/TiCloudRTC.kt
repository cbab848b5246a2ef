/*
 * Declares the SDK's public call controls as abstract methods and holds the state that engine
 * instances share. Configuration is stored in private companion fields, so the instance properties
 * environmentConfig, engineConfig and businessConfig all read and write one shared copy rather
 * than values kept per instance. The engine lifecycle is tracked through innerSdkState, whose
 * setter logs each transition and keeps the state it left in lastInnerSdkState under the instance
 * lock. An engine is created through createClient, which hands off to TiCloudRTCImpl.initEngine.
 */
package com.sytenix.ticloudrtc

import android.content.Context
import com.sytenix.ticloudrtc.bean.CallOption
import com.sytenix.ticloudrtc.bean.CreateClientOption
import com.sytenix.ticloudrtc.bean.EnvironmentConfig
import com.sytenix.ticloudrtc.bean.RtcSdkBusinessConfig
import com.sytenix.ticloudrtc.bean.RtcSdkEngineConfig
import com.sytenix.ticloudrtc.bean.getDefaultEnvironmentConfig
import com.sytenix.ticloudrtc.bean.getDefaultRtcSdkBusinessConfig
import com.sytenix.ticloudrtc.bean.getDefaultRtcSdkEngineConfig
import com.sytenix.ticloudrtc.utils.sdkLog

/**
 * [TiCloudRTC] 用来定义 SDK 基本接口的抽象类
 */
abstract class TiCloudRTC {

    /**
     * DTMF 允许输入的字符
     */
    internal val dtmfInputRang = listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "#")

    /**
     * Starts as an anonymous subclass whose callbacks all inherit empty bodies, so events can be
     * dispatched before any listener is set without a null check.
     */
    internal var rtcEventListener: TiCloudRTCEventListener = object : TiCloudRTCEventListener() {}

    /**
     * These are computed getters, not stored copies: each read returns what the companion holds at
     * that moment, so a later setEnvironmentConfig or setEngineConfig is seen by every instance.
     */
    internal val environmentConfig get() = getEnvironmentConfig()
    internal val engineConfig get() = getEngineConfig()
    internal var businessConfig
        get() = getBusinessConfig()
        set(value) = setBusinessConfig(value)

    /**
     * Holds the state that innerSdkState most recently replaced. That setter writes it while
     * already holding the same monitor, and JVM monitors are reentrant, so the nested synchronized
     * does not block.
     */
    internal var lastInnerSdkState: InnerSdkState = InnerSdkState.EngineUninitialized
        set(value) {
            synchronized(this) {
                field = value
            }
        }

    internal var innerSdkState: InnerSdkState = InnerSdkState.EngineUninitialized
        set(value) {
            synchronized(this) {
                // Runs before the field changes, so the status printed belongs to the state being
                // left.
                printEngineRunningStatus()
                sdkLog {
                    "switch inner state from '${innerSdkState.simpleName}' to '${value.simpleName}'"
                }
                // Must run before field = value, because innerSdkState still reads as the old
                // state here; for example, moving from EngineCreated to EngineCalling logs that
                // switch and leaves lastInnerSdkState at EngineCreated.
                lastInnerSdkState = innerSdkState
                field = value
            }
        }

    /**
     * 根据引擎的运行状态信息记录日志
     */
    internal abstract fun printEngineRunningStatus(needPrintThreadStack: Boolean = false)

    /**
     * 设置事件监听
     *
     * @param eventListener 事件监听
     */
    abstract fun setEventListener(eventListener: TiCloudRTCEventListener?): Unit

    abstract fun call(callOption: CallOption?)

    /**
     * 设置本地音频启用状态
     * call in and call out
     */
    abstract fun setEnableLocalAudio(isEnable: Boolean)


    /**
     * 呼入电话接听
     * call in and call out
     */
    abstract fun acceptCall()

    /**
     * 呼入电话拒绝
     * call in and call out
     */
    abstract fun refuseCall()

    /**
     * 挂断电话 <br></br>
     * <br></br>
     * call in and call out
     */
    abstract fun hangup()

    abstract fun dtmf(digits: String?)

    /**
     * 获取扬声器启用状态 <br></br>
     * call in and call out
     */
    abstract fun isSpeakerphoneEnabled(): Boolean

    /**
     * 设置扬声器启用状态 <br></br>
     * call in and call out
     */
    abstract fun setEnableSpeakerphone(isEnable: Boolean)

    /**
     * Token续期
     * 在 [TiCloudRTCEventListener.onAccessTokenWillExpire] 时调用
     */
    abstract fun renewAccessToken(accessToken: String?)

    /**
     * 销毁当前创建的引擎
     * @param resultCallback 引擎销毁情况回调
     */
    abstract fun destroyClient(resultCallback: DestroyResultCallback?)

    companion object {

        /**
         * 当前 SDK 的运行环境设置
         */
        private var environmentConfig: EnvironmentConfig = getDefaultEnvironmentConfig()

        /**
         * 当前 SDK 的运行设置
         */
        private var engineConfig: RtcSdkEngineConfig = getDefaultRtcSdkEngineConfig()

        /**
         * 当前 SDK 的业务设置
         */
        private var businessConfig: RtcSdkBusinessConfig = getDefaultRtcSdkBusinessConfig()

        /**
         * 创建引擎实例
         *
         * @param context 创建引擎实例所使用的上下文环境
         * @param createClientOption 创建引擎实例所使用的参数
         * @param resultCallback 创建引擎结果的回调
         */
        @JvmStatic
        fun createClient(
            context: Context,
            createClientOption: CreateClientOption?,
            resultCallback: CreateResultCallback?
        ) {
            // Forwards all three arguments unchanged, including a null option or callback; no
            // other work happens here.
            TiCloudRTCImpl.initEngine(context, createClientOption, resultCallback)
        }

        /**
         * 供外部查看当前设置的环境参数
         */
        internal fun getEnvironmentConfig() = environmentConfig


        // Replaces the shared environment for every instance, and each instance sees it on its
        // next environmentConfig read.
        internal fun setEnvironmentConfig(environmentConfig: EnvironmentConfig) {
            TiCloudRTC.environmentConfig = environmentConfig
        }

        /**
         * 供外部查看当前设置的引擎参数
         */
        internal fun getEngineConfig() = engineConfig

        /**
         * 供外部查看当前设置的业务参数
         */
        internal fun getBusinessConfig() = businessConfig

        internal fun setEngineConfig(engineConfig: RtcSdkEngineConfig) {
            TiCloudRTC.engineConfig = engineConfig
        }

        internal fun setBusinessConfig(businessConfig: RtcSdkBusinessConfig) {
            TiCloudRTC.businessConfig = businessConfig
        }

        /**
         * 供外部查询 SDK 当前版本
         */
        @JvmStatic
        fun getVersion() = "v4.3.2"
    }
}
