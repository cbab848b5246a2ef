package app.user.presenter

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.json.JsonObject
import app.net.callback.NoOpCallback
import app.user.service.FollowRecordService
import app.util4.UploadHelper
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.ch999.soldalin.base.bean.FollowRecordDetailData
import com.ch999.soldalin.base.bean.OurSideMember
import com.ch999.soldalin.base.bean.PartnerProfileFloorData
import com.ch999.soldalin.base.bean.PartnerProfileParentData
import com.ch999.soldalin.user.bean.ProjectCompanyData
import com.ch999.soldalin.user.view.activity.AddEditFollowRecordActivity
import com.ch999.lib.jiujihttp.response.BaseGenericResponse
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader

class AddEditFollowRecordViewModel : BaseViewModel<AddEditFollowRecordActivity>() {
    val repository: FollowRecordService by lazy { FollowRecordService() }
    val detailLiveData = MutableLiveData<Result<FollowRecordDetailData>>()
    val saveResultLiveData = MutableLiveData<Result<String>>()
    val uploadResultLiveData = MutableLiveData<Resource<List<com.ch999.upload.library.FileUploadResult>>>()
    val ourSideMembers = ArrayList<OurSideMember>()
    /**
     * The first access dereferences view with !!, so it throws if the view is not attached at that
     * point. After that, the same helper is reused.
     */
    val uploadManager: UploadHelper by lazy { UploadHelper(view!!) }

    override fun loadData() {
        // no-op
    }

    /**
     * There is no return value. The outcome arrives through detailLiveData.
     */
    fun loadDetail(id: Int) {
        repository.getFollowRecordDetail(id, detailLiveData)
    }

    /**
     * With null data, both rows are still added, with null values.
     */
    fun buildPartnerProfile(data: ProjectCompanyData?): PartnerProfileParentData {
        return PartnerProfileParentData("合作伙伴").apply {
            childList.add(
                PartnerProfileFloorData(
                    inputType = 2,
                    name = "公司名称",
                    value = data?.companyName
                )
            )
            childList.add(
                PartnerProfileFloorData(
                    inputType = 2,
                    name = "公司简称",
                    value = data?.shortName
                )
            )
        }
    }

    fun buildFollowRecordProfile(data: FollowRecordDetailData?): PartnerProfileParentData {
        // Missing data or a missing flag becomes "0". toString() turns whatever type the flag has
        // into the text used as editType.
        val displayFlag = (data?.displayFlag ?: "0").toString()
        return PartnerProfileParentData(
            "跟进记录",
            isNeedEvent = true,
            editType = displayFlag,
            inputKey = "displayFlag",
            childType = 3,
            headerType = 3
        ).apply {
            childList.add(
                PartnerProfileFloorData(
                    inputType = 4,
                    name = "标题",
                    value = data?.title ?: "",
                    key = data?.title ?: "",
                    inputKey = "title",
                    editable = true,
                    isNeedEvent = true,
                    hint = "请输入",
                    keyboardType = 1,
                    maxInputLength = 50
                )
            )
            // The start and end times go in key and endKey, while value holds only the display
            // text.
            childList.add(
                PartnerProfileFloorData(
                    inputType = 3,
                    name = "走访时间",
                    value = data?.visitTimeStr ?: "",
                    editType = 3,
                    key = data?.visitTimeStart ?: "",
                    inputKey = "visitTimeStart",
                    endKey = data?.visitTimeEnd ?: "",
                    endInputKey = "visitTimeEnd",
                    requiredNum = 1,
                    selectNum = 2,
                    editable = true,
                    isNeedEvent = true,
                    hint = "请选择",
                )
            )
            childList.add(
                PartnerProfileFloorData(
                    inputType = 7,
                    name = "对方成员(点击名字删除)",
                    editType = 1,
                    inputKey = "otherPartyMember",
                    requiredNum = 2,
                    selectNum = 4,
                    editable = false,
                    isNeedEvent = true,
                    maxInputLength = 10,
                    list = data?.otherPartyMember ?: ArrayList()
                )
            )
            // Clearing first keeps a rebuild from duplicating members. The list object is kept
            // rather than replaced, because the floor below and appendCostItems both read this
            // same instance.
            ourSideMembers.clear()
            data?.ourSideMember?.let { ourSideMembers.addAll(it) }
            childList.add(
                PartnerProfileFloorData(
                    inputType = 7,
                    name = "我方成员(点击头像删除)",
                    editType = 2,
                    inputKey = "ourSideMember",
                    requiredNum = 2,
                    selectNum = 3,
                    editable = true,
                    isNeedEvent = true,
                    maxInputLength = 10,
                    list = ourSideMembers
                )
            )
            childList.add(
                PartnerProfileFloorData(
                    inputType = 5,
                    name = "目标",
                    value = data?.target ?: "",
                    key = data?.target ?: "",
                    inputKey = "target",
                    selectNum = 1,
                    editable = true,
                    isNeedEvent = true,
                    hint = "请输入",
                    maxInputLength = 1000,
                )
            )
            childList.add(
                PartnerProfileFloorData(
                    inputType = 5,
                    name = "存在问题",
                    value = data?.existProblem ?: "",
                    key = data?.existProblem ?: "",
                    inputKey = "existProblem",
                    selectNum = 1,
                    editable = true,
                    isNeedEvent = true,
                    hint = "请输入",
                    maxInputLength = 1000,
                )
            )
            childList.add(
                PartnerProfileFloorData(
                    inputType = 5,
                    name = "实施清单",
                    value = data?.implementationList ?: "",
                    key = data?.implementationList ?: "",
                    inputKey = "implementationList",
                    selectNum = 1,
                    editable = true,
                    isNeedEvent = true,
                    hint = "请输入",
                    maxInputLength = 1000,
                )
            )
            childList.add(
                PartnerProfileFloorData(
                    inputType = 5,
                    name = "目标达成",
                    value = data?.targetReach ?: "",
                    key = data?.targetReach ?: "",
                    inputKey = "targetReach",
                    selectNum = 1,
                    editable = true,
                    isNeedEvent = true,
                    hint = "请输入",
                    maxInputLength = 1000,
                )
            )
            childList.add(
                PartnerProfileFloorData(
                    inputType = 5,
                    name = "跟进内容",
                    value = data?.content ?: "",
                    key = data?.content ?: "",
                    inputKey = "content",
                    selectNum = 1,
                    editable = true,
                    isNeedEvent = true,
                    hint = "请输入",
                    maxInputLength = 5000,
                )
            )
        }
    }


    fun buildAttachmentSection(data: FollowRecordDetailData?): PartnerProfileParentData {
        return PartnerProfileParentData(
            "附件",
            isOpen = true,
            isNeedEvent = true
        ).apply {
            childList.add(
                PartnerProfileFloorData(
                    inputType = 6,
                    name = "附件",
                    editType = 5,
                    inputKey = "files",
                    requiredNum = 3,
                    editable = true,
                    isNeedEvent = true,
                    fileList = arrayListOf(AdjunctUploadFileBean("", "")),
                ).apply {
                    data?.files?.let { fileList.addAll(it) }
                }
            )
        }
    }

    fun buildAuditorSection(data: FollowRecordDetailData?): PartnerProfileParentData {
        return PartnerProfileParentData(
            "审核人",
            buttonText = "(点击头像进行删除)",
            isOpen = true,
            isNeedEvent = true
        ).apply {
            childList.add(
                PartnerProfileFloorData(
                    inputType = 10,
                    name = "审核人",
                    editType = 4,
                    key = data?.auditUser ?: "",
                    inputKey = "auditUser",
                    endKey = data?.auditUserName ?: "",
                    endInputKey = "auditUserName",
                    requiredNum = 1,
                    selectNum = 3,
                    editable = true,
                    isNeedEvent = true,
                    list = ArrayList<OurSideMember>().apply {
                        // Only a non-empty auditUser yields an entry. Null data, or a null or
                        // empty auditUser, leaves the list empty.
                        if (!data?.auditUser.isNullOrEmpty()) {
                            add(
                                OurSideMember(
                                    data?.auditUser, data?.auditUserName
                                )
                            )
                        }
                    }
                )
            )
        }
    }

    /**
     * The initializer runs only on first access and captures ourSideMembers as it is at that
     * moment. Later member changes need another appendCostItems call on this parent.
     */
    val laborCostParent: PartnerProfileParentData by lazy {
        PartnerProfileParentData("人员成本")
            .apply {
                appendCostItems(this)
            }
    }
    val travelCostFloor: PartnerProfileFloorData by lazy {
        PartnerProfileFloorData(
            inputType = 4,
            name = "差旅费",
            inputKey = "travelCost",
            editable = true,
            isNeedEvent = true,
            hint = "请输入",
            keyboardType = 8194
        )
    }

    /**
     * This always returns the one laborCostParent instance, never a new one.
     */
    val costParent: PartnerProfileParentData
        get() = laborCostParent

    /**
     * Each call rebuilds the children of cost from the current ourSideMembers. For example,
     * members A, "+" and B give rows A and B, then the travel row, so three children.
     */
    fun appendCostItems(cost: PartnerProfileParentData) {
        // Clearing first means repeated calls replace the rows instead of appending to them.
        cost.childList.clear()
        cost.childList += ourSideMembers
            .filter { it.ch999Name != "+" }
            .map { member ->
                PartnerProfileFloorData(
                    inputType = 4,
                    name = member.ch999Name,
                    value = member.day.orEmpty(),
                    selectNum = 5,
                    editable = true,
                    isNeedEvent = true,
                    hint = "请输入成本天数",
                    keyboardType = 8192,
                    extText = "天",
                    tag = member
                )
            }
        // The travel row is always last. It is the same lazy instance on every rebuild, so its
        // fields carry over between calls.
        cost.childList += travelCostFloor
    }

    fun submitRecord(jsonObj: JsonObject) {
        repository.saveFollowRecord(jsonObj, object : NoOpCallback<BaseGenericResponse<Any>>() {
            override fun onSuccess(result: BaseGenericResponse<Any>) {
                // super runs first so the base callback's handling still happens before the result
                // is posted.
                super.onSuccess(result)
                // A null userMsg falls back to a fixed success text, so observers always receive a
                // non-null message.
                saveResultLiveData.value = Result.success(result.userMsg ?: "提交成功")
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The throwable is passed through unchanged for observers to inspect.
                saveResultLiveData.value = Result.failure(e)
            }
        })
    }

    fun uploadFiles(fileMap: Map<String, Uri>) {
        // Success and failure both arrive as a whole batch, and each posts exactly one Resource.
        uploadManager.uploadFileMap(fileMap, object : FileUploader.BatchUploadCallback {
            override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
                uploadResultLiveData.value = Resource.success(uploadResults)
            }

            override fun uploadBatchFail(errorMsg: String) {
                uploadResultLiveData.value = Resource.error(errorMsg)
            }
        })
    }
}
