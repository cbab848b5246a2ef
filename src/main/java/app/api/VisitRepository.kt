package app.api

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.base.network.withLoadingDialog
import app.base.network.withServiceName
import app.common.AppConfig
import app.image.StorageUtils
import com.ch999.lib.visit.model.AddLabelData
import com.ch999.lib.visit.model.VisitClueData
import com.ch999.lib.visit.model.VisitClueDetailData
import com.ch999.lib.visit.model.VisitDrawerData
import com.ch999.lib.visit.model.VisitScreenshotData
import com.ch999.lib.visit.model.VisitSpeechData
import com.ch999.lib.visit.model.VisitTabData
import com.ch999.upload.library.FileUploader
import http.HttpClient
import com.alibaba.fastjson.JSONObject
import visit.VisitService

/**
 * 数据服务提供实现类（从远程服务器获取数据）
 */
class VisitRepository : VisitService {
    /**
     * This is read once, when the repository is created, so it keeps the moaUrl value from that
     * time.
     */
    private val TOENU_URL = AppConfig.moaUrl+"/small-oa/fileService/api/getToken/v1"
    /**
     * 获取拜访条件搜索数据
     * @param liveData 异步监听响应体
     */
    override fun fetchDrawerData(
        crmType: Int,
        liveData: MutableLiveData<Result<VisitDrawerData>>
    ) {
        // This call, submitVisit and addLabel are the only ones in this class sent without the
        // app-info header.
        HttpClient.getAs<VisitDrawerData>( AppConfig.moaUrl+"/small-oa/adminApi/app/crmVisitTask/getSearchParam/v1")
            .setParam("crmType", crmType)
            .bindResult(liveData)
    }

    /**
     * 提交拜访（ 完成 ）任务
     * @param jsonObj 请求参数
     * @param liveData 异步监听响应体
     */
    override fun submitVisit(
        jsonObj: JSONObject,
        liveData: MutableLiveData<Result<Any>>
    ) {
        HttpClient.postAs<Any>( AppConfig.moaUrl+"/small-oa/adminApi/app/crmVisitTask/saveVisitRecord/v1")
            .setBody(jsonObj)
            .bindResult(liveData)
    }

    /**
     * 作废线索 接口
     * @param jsonObj 请求参数
     * @param liveData 异步监听响应体
     */
    override fun cancelVisit(
        jsonObj: JSONObject,
        liveData: MutableLiveData<Result<Any>>
    ) {
        // The body is JSONObject JSON. The header is added before the body, as in the other calls here.
        HttpClient.postAs<Any>( AppConfig.moaUrl+"/small-oa/adminApi/app/crmVisitTask/changeInvalid/v1")
            .withLoadingDialog()
            .setBody(jsonObj)
            .bindResult(liveData)
    }

    /**
     * 线索详情 接口
     * @param id 请求参数
     * @param liveData 异步监听响应体
     */
    override fun loadClueDetail(
        id: String,
        liveData: MutableLiveData<Result<VisitClueDetailData>>
    ) {
        HttpClient.getAs<VisitClueDetailData>( AppConfig.moaUrl+"/small-oa/adminApi/app/crmVisitTask/detail/v1")
            .withLoadingDialog()
            .setParam("id", id)
            .bindResult(liveData)
    }

    /**
     * 详情标签页
     * @param crmType 请求参数
     * @param liveData 异步监听响应体
     */
    override fun loadTabs(
        crmType: Int,
        liveData: MutableLiveData<Result<VisitTabData>>
    ) {
        HttpClient.getAs<VisitTabData>( AppConfig.moaUrl+"/small-oa/adminApi/app/crmVisitTask/getHeaderInfo/v1")
            .withLoadingDialog()
            .setParam("crmType", crmType)
            .bindResult(liveData)
    }

    /**
     * 上传截图文件到服务器
     * @param context 上下文
     * @param dataList 上传图片列表
     * @param callback 回调
     */
    override fun uploadScreenshots(
        context: Context,
        dataList: List<VisitScreenshotData>,
        callback: FileUploader.BatchUploadCallback
    ) {
        // linkedMapOf keeps insertion order, so files upload in the order of dataList. Keys are
        // file names, so two entries with the same name keep only the later uri.
        val fileWithNameList = linkedMapOf<String, Uri>()
        dataList.forEach {
            // Entries without a fileUri are skipped. A null fileName falls back to the name of the
            // file resolved from the uri.
            it.fileUri?.let { uri ->
                val fileName = it.fileName ?: StorageUtils.uriToFile(context, uri).name
                fileWithNameList[fileName] = uri
            }
        }
        // The token url has to be set before getClient() so the uploader can request its upload token.
        // The collection name is fixed for visit screenshots.
        FileUploader.createBuilder(context)
            .setBaseUrl(TOENU_URL)
            .getClient()
            .uploadUriMap("jiuxunyunneo-visit", fileWithNameList, uploadCallback = callback)
    }

    /**
     *
     * 核级话术回显
     */
    override fun loadSpeech(
        scriptId: String,
        liveData: MutableLiveData<Result<VisitSpeechData>>) {
        // The scriptId goes as a query parameter. The reply is a single VisitSpeechData.
        HttpClient.getAs<VisitSpeechData>( AppConfig.moaUrl+"/small-oa/adminApi/app/crmVisitTask/getScriptById/v1")
            .withLoadingDialog()
            .setParam("scriptId",scriptId).bindResult(liveData)
    }

    /**
     * 保存拜访记录
     */
    override fun saveVisitRecord(jsonObj: JSONObject,liveData: MutableLiveData<Result<Any>>) {
        // The record is posted to the assignClue endpoint. The body is passed through unchanged.
        HttpClient.postAs<Any>( AppConfig.moaUrl+"/small-oa/adminApi/app/crmVisitTask/assignClue/v1")
            .withLoadingDialog()
            .setBody(jsonObj)
            .bindResult(liveData)
    }

    /**
     *
     * 加载线索列表数据
     */
    override fun loadClues(jsonObj: JSONObject,liveData: MutableLiveData<Result<VisitClueData>>) {
        // This is the only request here that also names a target service, oa-org, besides the
        // app-info header.
        HttpClient.postAs<VisitClueData>( AppConfig.moaUrl+"/small-oa/adminApi/app/crmVisitTask/searchPage/v1")
            .withServiceName("oa-org")
            .withLoadingDialog()
            .setBody(jsonObj)
            .bindResult(liveData)
    }

    /**
     *
     *  标签接口
     */
    override fun addLabel(liveData: MutableLiveData<Result<AddLabelData>>) {
        HttpClient.getAs<AddLabelData>( AppConfig.moaUrl+"/small-oa/adminApi/app/crmVisitTask/getLabel/v1")
            .bindResult(liveData)
    }
}
