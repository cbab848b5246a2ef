/*
 * Carries clock-in settings: picture clocking, watermark camera use, verification mode, face
 * registration and privacy link.
 */
package com.ch999.soldalin.base.bean

data class ClockConfigData(

    val pictureClock: Boolean,

    /**
     * 是否使用水印相机
     */
    val useWaterMarkCamera: Boolean,

    /**
     * 打卡方式：0正常打卡 1拍照打卡、2活体打卡
     */
    val verifyType: Int,

    /**
     * 是否人脸已录入
     */
    val faceRegistered: Boolean,

    /**
     * 隐私声明
     */
    val privacyUrl: String?

){
    /**
     * verifyType takes one of these codes: 0 normal, 1 photo compare, 2 liveness.
     */
    companion object {
        /**
         * 正常打卡
         */
        const val NORMAL = 0
        /**
         * 拍照打卡
         */
        const val PIC_COMPARE = 1

        /**
         *活体打卡
         */
        const val LIVENESS = 2
    }

}
