/*
 * Wraps a nullable list of DeviceInfoBean entries; the list defaults to null, not empty.
 */
package com.ch999.device.cut.model.bean

data class DeviceInfoData(
        var deviceList: List<DeviceInfoBean>? = null
)
