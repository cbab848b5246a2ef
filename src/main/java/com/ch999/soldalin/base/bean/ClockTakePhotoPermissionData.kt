/*
 * Immutable holder of two boolean flags, compared and copied by value as a data class.
 */
package com.ch999.soldalin.base.bean

data class  ClockTakePhotoPermissionData(
    val pictureClock:Boolean,
    val useWaterMarkCamera:Boolean    //使用水印拍照组件
                                 )
