package app.user.service

import androidx.lifecycle.MutableLiveData
import app.common.AppConfig
import app.net.callback.NoOpCallback
import com.ch999.lib.jiujihttp.response.BaseGenericResponse
import com.ch999.soldalin.base.bean.FollowRecordDetailData
import com.ch999.soldalin.base.bean.SoldaLinGenericResponse
import com.ch999.soldalin.user.bean.ContractAndLogDetail
import com.ch999.soldalin.user.bean.PartnerMemberData
import http.HttpClient

/**
 * Partner follow-up records on the tenant OA (same base as FollowRecordApi): the record detail,
 * saving a record, its recheck, audit and evaluation, the partner's members and contract.
 */
class FollowRecordService {

    private fun baseUrl(): String = AppConfig.moaUrl + "/small-oa/api/archives-follow/"

    fun loadPartnerMembers(
        companyId: String?,
        jobnumber: String?,
        liveData: MutableLiveData<Result<List<PartnerMemberData>>>
    ) {
        HttpClient.getAs<List<PartnerMemberData>>(baseUrl() + "partnerMembers")
            .setParam("companyId", companyId)
            .setParam("jobnumber", jobnumber)
            .bindResult(liveData)
    }

    fun getDetail(id: Int, liveData: MutableLiveData<Result<FollowRecordDetailData>>) {
        HttpClient.getAs(FollowRecordDetailData::class.java, baseUrl() + "detail")
            .setParam("id", id)
            .bindResult(liveData)
    }

    /** The signed-in partner's contract, its payment processes and gifts. */
    fun loadLogs(loading: MutableLiveData<Boolean>, liveData: MutableLiveData<Result<ContractAndLogDetail>>) {
        HttpClient.getAs(ContractAndLogDetail::class.java, baseUrl() + "contract")
            .setLoading(loading)
            .bindResult(liveData)
    }

    fun getFollowRecordDetail(id: Int, liveData: MutableLiveData<Result<FollowRecordDetailData>>) =
        getDetail(id, liveData)

    fun saveFollowRecord(json: Any?, callback: NoOpCallback<BaseGenericResponse<Any>>) =
        submit("save", json, callback)

    fun recheck(json: Any?, callback: NoOpCallback<BaseGenericResponse<Any>>) =
        submit("recheck", json, callback)

    fun audit(json: Any?, callback: NoOpCallback<BaseGenericResponse<Any>>) =
        submit("audit", json, callback)

    fun evaluate(json: Any?, callback: NoOpCallback<BaseGenericResponse<Any>>) =
        submit("evaluate", json, callback)

    /**
     * The client's converter hands over the whole envelope only to a callback typed by its own
     * class, so the answer is taken as SoldaLinGenericResponse and passed on.
     */
    private fun submit(path: String, json: Any?, callback: NoOpCallback<BaseGenericResponse<Any>>) {
        HttpClient.post(baseUrl() + path)
            .setBody(json?.toString())
            .executeResponse(object : NoOpCallback<SoldaLinGenericResponse<Any>>() {
                override fun onSuccess(result: SoldaLinGenericResponse<Any>) = callback.onSuccess(result)
                override fun onError(e: Throwable) = callback.onError(e)
            })
    }
}
