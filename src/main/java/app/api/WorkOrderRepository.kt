/*
 * Sends work-order requests with HttpClient to the small-oa api under getHostUrl(), and uploads
 * attached files through FileUploader using a token url built from AppConfig.moaUrl. Most calls
 * hand results to an ApiCallback through executeAsync, while checkCanAdd posts into LiveData
 * behind a loading dialog. sendAppOperation swaps in JsonResponseConverter, so its String result
 * comes from the raw response text. Both urls are fixed when the repository is constructed.
 */
package app.api

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.common.AppConfig
import app.net.callback.ApiCallback
import app.util4.ServerConfig
import com.ch999.soldalin.base.bean.JavaPagingData
import com.ch999.upload.library.FileUploader
import com.soldalin.menu.bean.AllFile
import com.soldalin.menu.bean.OrderSystemDetailData
import com.soldalin.menu.bean.PlatformData
import com.soldalin.menu.bean.SystemOpenData
import com.soldalin.menu.bean.WorkOrderListNewData
import com.soldalin.menu.bean.WorkOrderTypeEnumData
import http.HttpClient
import java.io.IOException
import java.lang.reflect.Type
import java.util.LinkedHashMap
import okhttp3.ResponseBody
import net.sydalor.ResponseConverter
import com.alibaba.fastjson.JSONObject
import app.base.network.withLoadingDialog

/**
 * 数据服务提供实现类（从远程服务器获取数据）
 */
class WorkOrderRepository : ServerConfig() {

    /**
     * Built once at construction and ends with a slash, so each endpoint below is appended without
     * a leading one, e.g. "work-order/getEnums".
     */
    private val apiUrl = "${getHostUrl()}/small-oa/api/"
    private val appName = "oa-office"
    /**
     * Captured at construction, so this instance keeps the moaUrl it saw at that moment.
     */
    private val TOENU_URL = AppConfig.moaUrl+"/small-oa/fileService/api/getToken/v1"

    /**加载状态*/
    fun getWorkOrderTypes(
        resultCallback: ApiCallback<WorkOrderTypeEnumData>
    ) {
        // No parameters are sent. The data is parsed into WorkOrderTypeEnumData for the callback.
        HttpClient.getAs<WorkOrderTypeEnumData>( "${apiUrl}work-order/getEnums")
            .executeAsync(resultCallback)
    }

    /*检验是否可增加类型*/
    fun checkCanAdd(
        liveData: MutableLiveData<Result<SystemOpenData>>
    ) {
        // This is the only call here that reports through LiveData and adds withLoadingDialog.
        HttpClient.getAs<SystemOpenData>( "${apiUrl}workorderinfo/canAdd")
            .withLoadingDialog()
            .bindResult(liveData)
    }


    /*检验是否可增加类型*/
    fun checkAddPermission(
        resultCallback: ApiCallback<Boolean>
    ) {
        // The response data is parsed as a plain Boolean.
        HttpClient.getAs<Boolean>( "${apiUrl}workorderinfo/hasAddPermission/v1")
            .executeAsync(resultCallback)
    }

    /**
     * 保存工单
     */
    fun saveWorkOrderInfo(
        json: Any,
        resultCallback: ApiCallback<Any>
    ) {
        // json is typed Any, so whatever setBody accepts is sent; its shape is not checked here.
        HttpClient.postAs<Any>( "${apiUrl}workorderinfo/jiuJi/save")
            .setBody(json)
            .executeAsync(resultCallback)
    }

    /**更新工单*/
    fun updateWorkOrderInfo(
        json: Any,
        resultCallback: ApiCallback<Any>
    ) {

        // Identical to saveWorkOrderInfo except for the endpoint.
        HttpClient.postAs<Any>( "${apiUrl}workorderinfo/jiuJi/updateById")
            .setBody(json)
            .executeAsync(resultCallback)
    }

    /**
     * 工单列表
     */
    fun getWorkOrderPage(
        json: Any,
        resultCallback: ApiCallback<JavaPagingData<WorkOrderListNewData>>
    ) {
        // The body is read as JavaPagingData of WorkOrderListNewData rather than a single typed object.
        HttpClient.postAs<JavaPagingData<WorkOrderListNewData>>("${apiUrl}work-order/getPage")
            .setBody(json)
            .executeAsync(resultCallback)
    }

    /**
     * 工单详情
     */
    fun getWorkOrderById(
        id: String,
        resultCallback: ApiCallback<OrderSystemDetailData>
    ) {
        // The id is passed as the "id" query parameter.
        HttpClient.getAs<OrderSystemDetailData>( "${apiUrl}work-order/getById")
            .setParam("id", id)
            .executeAsync(resultCallback)
    }

    /**获取全部操作文件*/
    fun getAllFiles(
        id: String,
        resultCallback: ApiCallback<AllFile>
    ) {
        // The caller's id is sent under the parameter name workInfoId.
        HttpClient.getAs<AllFile>( "${apiUrl}workorderinfo/allFile/v1")
            .setParam("workInfoId", id)
            .executeAsync(resultCallback)
    }


    /**上传修改文件*/
    fun renameFile(
        name: String,
        id: String,
        resultCallback: ApiCallback<Any>
    ) {
        // Although this is a POST, both values go as parameters through setParam with no body, and
        // the id argument is carried as fileId.
        HttpClient.postAs<Any>( "${apiUrl}workorderinfo/fileRename/v1")
            .setParam("name", name)
            .setParam("fileId", id)
            .executeAsync(resultCallback)
    }

   /**获取平台*/
    fun getPlatforms(
        resultCallback: ApiCallback<List<PlatformData>>
    ) {
        HttpClient.getAs<List<PlatformData>>("${apiUrl}workorderinfo/jiuJi/getPlatform")
            .executeAsync(resultCallback)
    }

    /**添加工单日志*/
    fun addWorkOrderLog(
        json: Any,
        resultCallback: ApiCallback<Any>
    ) {
        // Follows the same body-only POST pattern as saveWorkOrderInfo.
        HttpClient.postAs<Any>( "${apiUrl}workorderinfo/jiuJi/addWorkOrderLog")
            .setBody(json)
            .executeAsync(resultCallback)
    }

    /**其他工单操作*/
    fun sendAppOperation(
        json: JSONObject,
        resultCallback: ApiCallback<String>
    ) {

        // setConverter replaces the default parsing, so the String handed to resultCallback is
        // whatever JsonResponseConverter returns.
        HttpClient.postAs<String>( "${apiUrl}work-order/appOperation")
            .setBody(json)
            .setConverter(JsonResponseConverter())
            .executeAsync(resultCallback)
    }

    /**
     * Returns whatever responseBody.string() yields, cast unchecked to T. Because of erasure, a type
     * mismatch only fails where the caller uses the value, not here.
     */
    class JsonResponseConverter : ResponseConverter {
        @Throws(IOException::class)
        override fun <T> convert(responseBody: ResponseBody, type: Type): T {
            // OkHttp's string() reads the whole body into memory and consumes it, so the body
            // cannot be read again afterwards.
            val json = responseBody.string()
            return json as T
        }
    }

    /**
     * 上传工单文件到服务器
     * @param context 上下文
     * @param collection 文件集合名称
     * @param files 上传文件
     * @param callback 回调
     */
    fun uploadFiles(
        context: Context,
        collection: String,
        files: Map<String, Uri>,
        callback: FileUploader.BatchUploadCallback
    ){
        // The token url must be set before getClient(). A map that is already a LinkedHashMap is
        // passed as is and keeps its order; any other map is copied into a new one in its own
        // iteration order.
        FileUploader.createBuilder(context)
            .setBaseUrl(TOENU_URL)
            .getClient()
            .uploadUriMap(collection, (files as? LinkedHashMap<String, Uri>) ?: LinkedHashMap<String, Uri>(files), uploadCallback = callback)
    }
}
