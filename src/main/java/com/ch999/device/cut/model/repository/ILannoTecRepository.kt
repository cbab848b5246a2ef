package com.ch999.device.cut.model.repository

import androidx.lifecycle.MutableLiveData
import app.net.callback.ApiCallback
import app.net.callback.GenericResponseCallback
import com.ch999.device.cut.model.bean.LannoTecDeviceData
import com.ch999.device.cut.model.bean.LannoTecUpdateBean
import com.ch999.device.cut.model.bean.LannoTecWayData
import com.ch999.device.cut.model.bean.DeviceInfoData
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.alibaba.fastjson.JSONObject as JsonObject

/**
 * 磨膜设备仓库接口，定义设备相关操作的抽象方法
 */
interface ILannoTecRepository {

    /**
     * 查询设备详情
     */
    fun queryDeviceDetail(id: Int, observer: MutableLiveData<Result<LannoTecDeviceData>>)

    /**
     * 查询磨膜设备方式
     */
    fun queryLannoTecWay(deviceType: String, cswId: String?, callback: ApiCallback<LannoTecWayData>)

    /**
     * 获取设备列表
     */
    fun queryDeviceList(keyword: String?, lastId: Int, boolFirst: Boolean, callback: ApiCallback<com.ch999.device.cut.model.bean.DeviceInfoData>)

    /**
     * 绑定磨膜设备
     */
    fun bindLannoTecDevice(param:JsonObject, observer: MutableLiveData<Result<LannoTecDeviceData>>)

    /**
     * 保存磨膜设备
     */
    fun saveLannoTecDevice(param:JsonObject, observer: MutableLiveData<Result<LannoTecDeviceData>>)

    /**
     * 修改磨膜设备
     */
    fun modifyLannoTecDevice(param:JsonObject, observer: MutableLiveData<Result<LannoTecDeviceData>>)

    /**
     * 删除磨膜设备
     */
    fun deleteLannoTecDevice(id: Int, observer: MutableLiveData<Result<Any>>)

    /**
     * 磨膜wifi 测试
     */
    fun wifiLannoTecTest(param:JsonObject, callback: ApiCallback<GenericResponse<Any>>)

    /**
     * 切换回正常模式
     */
    fun backToNormalModel(callback: GenericResponseCallback<Any>)

    /**
     * 生成二维码文本
     */
    fun createQrCodeContent(businessType: Int, observer: MutableLiveData<Result<String>>)

    /**
     * 检查房间更新
     */
    fun checkRoomUpdate(roomId: String, callback: ApiCallback<GenericResponse<LannoTecUpdateBean>>)

    /**
     * 房间更新
     */
    fun roomUpdate(roomId: String, observer: MutableLiveData<Result<Any>>)
}
