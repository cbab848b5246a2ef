/*
 * Backs the add/edit follow-record screen by turning a loaded FollowRecordDetailData into form
 * sections and sending the results of saving and uploading back through LiveData. Each build
 * method returns a PartnerProfileParentData whose childList holds one PartnerProfileFloorData per
 * form row. Their field values come from the detail, or from empty text when the detail is null.
 * The ourSideMembers list links the methods: buildFollowRecordProfile refills it, and
 * appendCostItems later reads it to make one cost row per member. For that reason the
 * follow-record profile should be built before the cost section is first read. Detail loading,
 * record saving and file uploading each report only through their own LiveData field.
 */
package app.user.presenter

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import com.alibaba.fastjson.JSONObject as JsonObject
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

/**
 * Extends BaseViewModel typed to AddEditFollowRecordActivity, whose instance is read through view
 * when the upload helper is first created.
 */
class AddEditFollowRecordViewModel : BaseViewModel<AddEditFollowRecordActivity>() {
    /**
     * Created on first use and then reused for both loading and saving.
     */
    val repository: FollowRecordService by lazy { FollowRecordService() }
    /**
     * loadDetail hands this object to the repository, which fills it with the fetched detail or a
     * failure.
     */
    val detailLiveData = MutableLiveData<Result<FollowRecordDetailData>>()
    /**
     * Holds either the server's message or the thrown error from the last submitRecord call.
     */
    val saveResultLiveData = MutableLiveData<Result<String>>()
    val uploadResultLiveData = MutableLiveData<Resource<List<com.ch999.upload.library.FileUploadResult>>>()
    /**
     * Refilled on each buildFollowRecordProfile call and read by appendCostItems. Entries named
     * "+" are kept here but skipped when cost rows are made.
     */
    val ourSideMembers = ArrayList<OurSideMember>()
    /**
     * Created once, on first access, from view; the `!!` throws if view is null at that moment,
     * and because of lazy, later views are never used.
     */
    val uploadManager: UploadHelper by lazy { UploadHelper(view!!) }

    /**
     * Does nothing; data is loaded only when the screen calls loadDetail with a record id.
     */
    override fun loadData() {
        // no-op
    }

    /**
     * Returns nothing; the result arrives later through detailLiveData.
     */
    fun loadDetail(id: Int) {
        repository.getFollowRecordDetail(id, detailLiveData)
    }

    /**
     * Builds two display rows (itemType 2) from the company data; when data is null, both rows get
     * null content instead of empty text.
     */
    fun buildPartnerProfile(data: ProjectCompanyData?): PartnerProfileParentData {
        return PartnerProfileParentData("合作伙伴").apply {
            childList.add(
                PartnerProfileFloorData(
                    itemType = 2,
                    title = "公司名称",
                    content = data?.companyName
                )
            )
            childList.add(
                PartnerProfileFloorData(
                    itemType = 2,
                    title = "公司简称",
                    content = data?.shortName
                )
            )
        }
    }

    fun buildFollowRecordProfile(data: FollowRecordDetailData?): PartnerProfileParentData {
        // Missing data or a missing flag becomes "0". toString() turns whatever type the flag has
        // into the text used as the parent's value.
        val displayFlag = (data?.displayFlag ?: "0").toString()
        // The header row carries displayFlag as its value under the key "displayFlag", so the flag
        // is collected along with the child rows.
        return PartnerProfileParentData(
            "跟进记录",
            required = true,
            value = displayFlag,
            queryKey = "displayFlag",
            action = 3,
            rightType = 3
        ).apply {
            // Single-line title input limited to 50 characters; content and value both start from
            // the existing title, or "" for a new record.
            childList.add(
                PartnerProfileFloorData(
                    itemType = 4,
                    title = "标题",
                    content = data?.title ?: "",
                    value = data?.title ?: "",
                    queryKey = "title",
                    editable = true,
                    required = true,
                    placeholder = "请输入",
                    inputType = 1,
                    maxLength = 50
                )
            )
            // The start and end times go in value and value2, while content holds only the display
            // text.
            childList.add(
                PartnerProfileFloorData(
                    itemType = 3,
                    title = "走访时间",
                    content = data?.visitTimeStr ?: "",
                    floorId = 3,
                    value = data?.visitTimeStart ?: "",
                    queryKey = "visitTimeStart",
                    value2 = data?.visitTimeEnd ?: "",
                    queryKey2 = "visitTimeEnd",
                    valueType = 1,
                    action = 2,
                    editable = true,
                    required = true,
                    placeholder = "请选择",
                )
            )
            // toMutableList gives this row its own list, separate from the detail's list, so
            // removing names here does not touch data.otherPartyMember; a null list becomes an
            // empty ArrayList.
            childList.add(
                PartnerProfileFloorData(
                    itemType = 7,
                    title = "对方成员(点击名字删除)",
                    floorId = 1,
                    queryKey = "otherPartyMember",
                    valueType = 2,
                    action = 4,
                    editable = true, // its "+" opens the partner member picker (action 4); tapping a name removes it
                    required = true,
                    maxLength = 10,
                    memberList = data?.otherPartyMember?.toMutableList() ?: ArrayList()
                )
            )
            // Clearing first keeps repeated builds from adding members twice: two builds with 3
            // members still leave 3 entries, not 6.
            ourSideMembers.clear()
            data?.ourSideMember?.let { ourSideMembers.addAll(it) }
            childList.add(
                PartnerProfileFloorData(
                    itemType = 7,
                    title = "我方成员(点击头像删除)",
                    floorId = 2,
                    queryKey = "ourSideMember",
                    valueType = 2,
                    action = 3,
                    editable = true,
                    required = true,
                    maxLength = 10,
                    memberList = ourSideMembers
                )
            )
            // The next five rows are multi-line inputs (itemType 5) whose content and value both
            // start from the matching detail field; the first four allow 1000 characters.
            childList.add(
                PartnerProfileFloorData(
                    itemType = 5,
                    title = "目标",
                    content = data?.target ?: "",
                    value = data?.target ?: "",
                    queryKey = "target",
                    action = 1,
                    editable = true,
                    required = true,
                    placeholder = "请输入",
                    maxLength = 1000,
                )
            )
            childList.add(
                PartnerProfileFloorData(
                    itemType = 5,
                    title = "存在问题",
                    content = data?.existProblem ?: "",
                    value = data?.existProblem ?: "",
                    queryKey = "existProblem",
                    action = 1,
                    editable = true,
                    required = true,
                    placeholder = "请输入",
                    maxLength = 1000,
                )
            )
            childList.add(
                PartnerProfileFloorData(
                    itemType = 5,
                    title = "实施清单",
                    content = data?.implementationList ?: "",
                    value = data?.implementationList ?: "",
                    queryKey = "implementationList",
                    action = 1,
                    editable = true,
                    required = true,
                    placeholder = "请输入",
                    maxLength = 1000,
                )
            )
            childList.add(
                PartnerProfileFloorData(
                    itemType = 5,
                    title = "目标达成",
                    content = data?.targetReach ?: "",
                    value = data?.targetReach ?: "",
                    queryKey = "targetReach",
                    action = 1,
                    editable = true,
                    required = true,
                    placeholder = "请输入",
                    maxLength = 1000,
                )
            )
            // The follow-up content row allows up to 5000 characters, more than the other text
            // rows.
            childList.add(
                PartnerProfileFloorData(
                    itemType = 5,
                    title = "跟进内容",
                    content = data?.content ?: "",
                    value = data?.content ?: "",
                    queryKey = "content",
                    action = 1,
                    editable = true,
                    required = true,
                    placeholder = "请输入",
                    maxLength = 5000,
                )
            )
        }
    }


    /**
     * The attachment row's fileList always starts with one blank AdjunctUploadFileBean("", ""),
     * and the existing files come after it.
     */
    fun buildAttachmentSection(data: FollowRecordDetailData?): PartnerProfileParentData {
        return PartnerProfileParentData(
            "附件",
            editable = true,
            required = true
        ).apply {
            childList.add(
                PartnerProfileFloorData(
                    itemType = 6,
                    title = "附件",
                    floorId = 5,
                    queryKey = "files",
                    valueType = 3,
                    editable = true,
                    required = true,
                    fileList = arrayListOf(AdjunctUploadFileBean("", "")),
                ).apply {
                    // With 2 saved files, fileList ends with 3 entries and the blank one at index
                    // 0; a null detail or null files leaves only the blank entry.
                    data?.files?.let { fileList.addAll(it) }
                }
            )
        }
    }

    /**
     * Stores the auditor id and name as value and value2, and shows the auditor in memberList when
     * one exists.
     */
    fun buildAuditorSection(data: FollowRecordDetailData?): PartnerProfileParentData {
        return PartnerProfileParentData(
            "审核人",
            floorSubtitle = "(点击头像进行删除)",
            editable = true,
            required = true
        ).apply {
            childList.add(
                PartnerProfileFloorData(
                    itemType = 10,
                    title = "审核人",
                    floorId = 4,
                    value = data?.auditUser ?: "",
                    queryKey = "auditUser",
                    value2 = data?.auditUserName ?: "",
                    queryKey2 = "auditUserName",
                    valueType = 1,
                    action = 3,
                    editable = true,
                    required = true,
                    memberList = ArrayList<OurSideMember>().apply {
                        // isNullOrEmpty covers a null detail, a null id and an empty id, so
                        // memberList holds either no entry or exactly one.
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
     * Built once, on first access, from whatever ourSideMembers holds at that time; to show later
     * member changes, appendCostItems must be called again on this object.
     */
    val laborCostParent: PartnerProfileParentData by lazy {
        PartnerProfileParentData("人员成本")
            .apply {
                appendCostItems(this)
            }
    }
    /**
     * A single instance that appendCostItems appends again on every rebuild, so the same row
     * object, with any state it holds, survives rebuilds.
     */
    val travelCostFloor: PartnerProfileFloorData by lazy {
        PartnerProfileFloorData(
            itemType = 4,
            title = "差旅费",
            queryKey = "travelCost",
            editable = true,
            required = true,
            placeholder = "请输入",
            inputType = 8194
        )
    }

    /**
     * Returns the same lazily built object each time, so reading costParent first triggers
     * construction of laborCostParent.
     */
    val costParent: PartnerProfileParentData
        get() = laborCostParent

    /**
     * Replaces every child row. Example: members A (day "2"), B (day null) and "+" give rows A
     * with "2", B with "", then the travel row, 3 rows in all.
     */
    fun appendCostItems(cost: PartnerProfileParentData) {
        cost.childList.clear()
        cost.childList += ourSideMembers
            .filter { it.ch999Name != "+" }
            .map { member ->
                PartnerProfileFloorData(
                    itemType = 4,
                    title = member.ch999Name,
                    content = member.day.orEmpty(),
                    action = 5,
                    editable = true,
                    required = true,
                    placeholder = "请输入成本天数",
                    inputType = 8192,
                    unit = "天",
                    personnelCost = member
                )
            }
        // Appended after the member rows, so the travel row is always last.
        cost.childList += travelCostFloor
    }

    /**
     * Sends the record JSON and turns the callback result into saveResultLiveData. Assigning value
     * this way is LiveData's main-thread setter.
     */
    fun submitRecord(jsonObj: JsonObject) {
        repository.saveFollowRecord(jsonObj, object : NoOpCallback<BaseGenericResponse<Any>>() {
            // super is called first so the base callback still runs, and then the outcome is
            // published.
            override fun onSuccess(result: BaseGenericResponse<Any>) {
                super.onSuccess(result)
                // Falls back to "提交成功" when the response has no user message.
                saveResultLiveData.value = Result.success(result.getUserMsg() ?: "提交成功")
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                saveResultLiveData.value = Result.failure(e)
            }
        })
    }

    /**
     * Uploads each Uri in the map as one batch. On the first call this creates uploadManager, so
     * view must be non-null by then.
     */
    fun uploadFiles(fileMap: Map<String, Uri>) {
        uploadManager.uploadUriMapCopy(fileMap, object : FileUploader.BatchUploadCallback {
            override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
                // A successful batch publishes the whole result list at once, with no separate
                // update per file.
                uploadResultLiveData.value = Resource.success(uploadResults)
            }

            override fun uploadBatchFail(errorMsg: String) {
                // A failed batch publishes only the error text, with no partial results.
                uploadResultLiveData.value = Resource.error(errorMsg)
            }
        })
    }
}
