/*
 * Backs a follow-record detail screen. It forwards the detail load and the recheck, audit and
 * evaluate submissions to FollowRecordService, and turns a loaded FollowRecordDetailData into
 * PartnerProfileParentData sections of typed rows. Each submission reports through its own
 * LiveData as a Kotlin Result: success carries the server's user message or a fixed fallback text,
 * and failure carries the thrown error. The build methods keep no state and only read their
 * arguments, so the screen can call them in any order once it has detail data.
 */
package app.user.presenter

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.net.callback.NoOpCallback
import app.user.service.FollowRecordService
import com.blankj.utilcode.util.TimeUtils
import com.ch999.soldalin.base.bean.FollowRecordDetailData
import com.ch999.soldalin.base.bean.FollowRecordLogData
import com.ch999.soldalin.base.bean.PartnerProfileFloorData
import com.ch999.soldalin.base.bean.PartnerProfileParentData
import com.ch999.soldalin.user.view.activity.FollowRecordDetailActivity
import com.ch999.lib.jiujihttp.response.BaseGenericResponse
import com.alibaba.fastjson.JSONObject as e_2

/**
 * 跟进记录详情ViewModel
 */
class FollowRecordViewModel : BaseViewModel<FollowRecordDetailActivity>() {
    /**
     * Created on first use, so a view model that never loads or submits builds no service.
     */
    private val service by lazy { FollowRecordService() }
    val detailResult = MutableLiveData<Result<FollowRecordDetailData>>()
    /**
     * postValue lets the callbacks below run off the main thread; if several posts arrive before
     * the main thread runs, observers see only the last one.
     */
    val recheckResult = MutableLiveData<Result<String>>()
    val auditResult = MutableLiveData<Result<String>>()
    val evaluateResult = MutableLiveData<Result<String>>()

    /**
     * Left empty, so the detail is fetched only when loadDetail is called.
     */
    override fun loadData() {

    }

    fun loadDetail(id: Int) {
        service.getDetail(id, detailResult)
    }

    fun submitRecheck(jsonObj: e_2) {
        service.recheck(jsonObj, object : NoOpCallback<BaseGenericResponse<Any>>() {
            override fun onSuccess(result: BaseGenericResponse<Any>) {
                super.onSuccess(result)
                // getUserMsg may be null, and then the fixed success text is posted instead.
                recheckResult.postValue(Result.success(result.getUserMsg() ?: "复核成功"))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                recheckResult.postValue(Result.failure(e))
            }
        })
    }

    fun submitAudit(jsonObj: e_2) {
        service.audit(jsonObj, object : NoOpCallback<BaseGenericResponse<Any>>() {
            override fun onSuccess(result: BaseGenericResponse<Any>) {
                super.onSuccess(result)
                auditResult.postValue(Result.success(result.getUserMsg() ?: "审核成功"))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                auditResult.postValue(Result.failure(e))
            }
        })
    }

    fun submitEvaluate(jsonObj: e_2) {
        service.evaluate(jsonObj, object : NoOpCallback<BaseGenericResponse<Any>>() {
            override fun onSuccess(result: BaseGenericResponse<Any>) {
                super.onSuccess(result)
                evaluateResult.postValue(Result.success(result.getUserMsg() ?: "评价成功"))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                evaluateResult.postValue(Result.failure(e))
            }
        })
    }

    /**
     * Rows go into childList in insertion order. Text rows are always added, and null fields show
     * as empty strings. The two member rows appear only when their list has entries, so the
     * section has eight rows when both lists are empty and ten when both have entries. The header
     * colour falls back to #333333 when no status colour is given.
     */
    fun buildDetailSection(data: FollowRecordDetailData): PartnerProfileParentData {
        val pp = PartnerProfileParentData(
            "跟进记录",
            rightType = 1,
            rightName = data.statusName ?: "",
            rightTextColor = data.statusColor ?: "#333333"
        )
        pp.childList.add(
            PartnerProfileFloorData(
                2,
                "标题", data.title ?: ""
            )
        )
        pp.childList.add(
            PartnerProfileFloorData(
                2,
                "走访时间", data.visitTimeStr ?: ""
            )
        )
        pp.childList.add(
            PartnerProfileFloorData(
                2,
                "作者", data.createUserName ?: ""
            )
        )
        if (!data.otherPartyMember.isNullOrEmpty()) {
            pp.childList.add(
                PartnerProfileFloorData(
                    7,
                    "对方成员",
                    memberList = data.otherPartyMember?.toMutableList()
                )
            )
        }
        if (!data.ourSideMember.isNullOrEmpty()) {
            pp.childList.add(
                PartnerProfileFloorData(
                    7,
                    "我方成员",
                    memberList = data.ourSideMember?.toMutableList()
                )
            )
        }
        pp.childList.add(
            PartnerProfileFloorData(
                5,
                "目标",
                data.target ?: ""
            )
        )
        pp.childList.add(
            PartnerProfileFloorData(
                5,
                "存在问题",
                data.existProblem ?: ""
            )
        )
        pp.childList.add(
            PartnerProfileFloorData(
                5,
                "实施清单",
                data.implementationList ?: ""
            )
        )
        pp.childList.add(
            PartnerProfileFloorData(
                5,
                "目标达成",
                data.targetReach ?: ""
            )
        )
        pp.childList.add(
            PartnerProfileFloorData(
                5,
                "跟进内容",
                data.content ?: ""
            )
        )
        return pp
    }

    /**
     * Never returns null: with no evaluate data, the section comes back with no rows. Otherwise a
     * star row comes first, using 0 when the star is missing, followed by one comment row.
     */
    fun buildEvaluateSection(data: FollowRecordDetailData): PartnerProfileParentData {
        val pp = PartnerProfileParentData("评价")
        data.evaluate?.let {
            pp.childList.add(
                PartnerProfileFloorData(
                    9,
                    "评分",
                    star = it.star ?: 0
                )
            )
            // A null, empty or whitespace-only comment gets the fixed placeholder in a type 2 row;
            // real text goes in a type 5 row.
            if (it.comment.isNullOrBlank()) {
                pp.childList.add(
                    PartnerProfileFloorData(
                        2,
                        "评语",
                        "没有填写评语"
                    )
                )
            } else {
                pp.childList.add(
                    PartnerProfileFloorData(
                        5,
                        "评语",
                        it.comment
                    )
                )
            }
        }
        return pp
    }

    /**
     * Always exactly one read-only row; missing files become an empty list, so the row never holds
     * null.
     */
    fun buildAttachmentSection(data: FollowRecordDetailData): PartnerProfileParentData {
        val pp = PartnerProfileParentData("附件")
        pp.childList.add(
            PartnerProfileFloorData(
                6,
                editable = false,
                fileList = data.files?.toMutableList() ?: arrayListOf()
            )
        )
        return pp
    }

    /**
     * Unlike the other builders, this returns null for null or empty logs, so callers must skip
     * the section. A colour of 0 leaves the colour empty. Any other ARGB Int becomes eight hex
     * digits, e.g. 0xFFFF0000 (the Int -65536) gives #FFFF0000.
     */
    fun buildLogSection(
        title: String?,
        logs: List<FollowRecordLogData>?,
        exType: Int = 0,
        rightName: String = "",
        exRightColor: Int = 0
    ): PartnerProfileParentData? {
        if (logs.isNullOrEmpty()) return null
        val pp = PartnerProfileParentData(
            title,
            rightType = exType,
            rightName = rightName,
            rightTextColor = if (exRightColor == 0) "" else "#%08X".format(exRightColor)
        )
        // No divider line is drawn above the first row or below the last. With three logs, the
        // middle row shows both lines, and a single log shows neither.
        logs.forEachIndexed { index, log ->
            pp.childList.add(
                PartnerProfileFloorData(
                    11,
                    if (!log.createTime.isNullOrEmpty())
                        TimeUtils.date2String(
                            TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").parse(log.createTime),
                            "yy-MM-dd HH:mm:ss"
                        )
                    else "",
                    log.content,
                    log.createUserName,
                    showTopLine = index != 0,
                    showBottomLine = index != logs.size - 1
                )
            )
        }
        return pp
    }
}
