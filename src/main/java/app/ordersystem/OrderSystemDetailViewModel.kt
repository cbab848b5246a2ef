/*
 * Backs a work order detail screen: it loads one order, turns it into visibility flags, an
 * editable flag and a creator label held in LiveData, and lets the user change category fields or
 * the platform, or run workflow operations. loadDetail fetches the order and writes detailData,
 * which loadData's observers pass to the activity's handleDetailData. Pickers write the new code
 * into detailData in place and then go through showChangeConfirm, which sends the update and
 * reloads. Operations are either submitted directly through submitOperation or handed to the deal
 * screen. workOrderType and platforms must be loaded before their pickers have options, and
 * orderId is only valid after a successful loadDetail.
 */
package app.ordersystem

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.api.WorkOrderRepository
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.dialog7.OptionDialog
import app.dialog7.InputDialogHelper
import app.net.callback.NoOpCallback
import app.storage2.GsonHolder
import app.ui4.DialogUtils
import app.ui4.WheelPickerDialog
import com.blankj.utilcode.util.PhoneUtils
import com.ch999.soldalin.base.bean.OperationResultData
import com.ch999.soldalin.base.bean.SingleChooseDialogBean
import com.soldalin.menu.activity.AnnexActivity
import com.soldalin.menu.activity.OrderSystemAddProcessActivity
import com.soldalin.menu.activity.OrderSystemDealActivity
import com.soldalin.menu.activity.OrderSystemDetailActivity
import com.soldalin.menu.bean.CommonDialogBean
import com.soldalin.menu.bean.OrderSystemDetailData
import com.soldalin.menu.bean.PlatformData
import com.soldalin.menu.bean.TypeEnum
import com.soldalin.menu.bean.WorkOrderTypeEnumData
import com.alibaba.fastjson.JSONObject as JsonObject
import org.json.JSONObject
import router.Router
import ui.dialog.dismissDialog
import ui.dialog.showDialog

class OrderSystemDetailViewModel : BaseViewModel<OrderSystemDetailActivity>() {

    /**
     * Holds the option lists for the three category pickers; it stays null until loadWorkOrderType
     * succeeds and goes back to null on failure, so the pickers then open with empty lists.
     */
    var workOrderType: WorkOrderTypeEnumData? = null
    /**
     * Set to false just before the deal screen is launched from showOperations.
     */
    var canEdit = false
    /**
     * Starts GONE; loadDetail makes it VISIBLE for unfinished orders when the user is an admin or
     * has app operations, and the category and platform pickers only open while it is not GONE.
     */
    val operationVisibility = MutableLiveData<Int>(View.GONE)
    /**
     * VISIBLE only for admins on orders that loadDetail does not treat as finished.
     */
    val adminVisibility = MutableLiveData<Int>(View.GONE)
    /**
     * Switched to VISIBLE after each successful detail load and never hidden again here.
     */
    val loadingVisibility = MutableLiveData<Int>(View.GONE)

    val detailData = MutableLiveData<Resource<OrderSystemDetailData>>()
    val actionResult = MutableLiveData<Resource<Any>>()
    val fileResult = MutableLiveData<Resource<Any>>()
    /**
     * Two-level platform tree for the wheel picker; it is replaced on a successful load and
     * emptied on failure, and an empty list keeps showPlatformDialog from opening.
     */
    var platforms: MutableList<PlatformData> = ArrayList()
    val creatorName = MutableLiveData<String>("")
    /**
     * Follows the same rules as operationVisibility, as a Boolean.
     */
    val editable = MutableLiveData<Boolean>(false)

    /**
     * Created on first use, so the repository is not built until a load or an action needs it.
     */
    val repository by lazy { WorkOrderRepository() }
    /**
     * Written only inside loadDetail's success path, so submitOperation and its reload use the
     * last order that loaded successfully.
     */
    var orderId: String = ""


    fun loadWorkOrderType() {
        repository.getWorkOrderTypes(object : NoOpCallback<WorkOrderTypeEnumData>() {
            override fun onSuccess(response: WorkOrderTypeEnumData) {
                workOrderType = response
            }

            override fun onError(error: Throwable) {
                workOrderType = null
            }
        })
    }

    /**
     * Does nothing without an attached view; the result comes back to the activity under its own
     * requestCode.
     */
    fun openAnnex() {
        view?.apply {
            val intent = Intent(
                view,
                AnnexActivity::class.java
            )
            intent.putExtra("id", detailData.value?.data?.id)
            this.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The outcome goes to fileResult, which loadData routes to the activity's onActionResult; a
     * failure without a message reports an empty string.
     */
    fun renameFile(fid: String, newFileName: String) {
        repository.renameFile(newFileName, fid, object : NoOpCallback<Any>() {
            override fun onSuccess(response: Any) {
                fileResult.value = Resource.success(response)
            }

            override fun onError(error: Throwable) {
                fileResult.value = Resource.error(error.message ?: "")
            }
        })
    }

    /**
     * Must run once the activity is attached, because the observers are bound to its lifecycle;
     * the !! means a null value posted to either LiveData would throw.
     */
    override fun loadData() {
        view?.apply {
            detailData.observe(this) {
                handleDetailData(it!!)
            }
            fileResult.observe(this) {
                onActionResult(it!!)
            }
        }
    }

    /**
     * The loading dialog is dismissed on both paths before any result dialog appears. On success
     * the reply is read as JSON; when exData is present and its evaluateUrl is non-empty, the
     * router opens that URL instead of the success dialog.
     */
    fun submitOperation(json: JsonObject) {
        showDialog(view?.loadingDialog15)
        repository.sendAppOperation(
            json,
            object : NoOpCallback<String>() {
                override fun onSuccess(response: String) {
                    dismissDialog(view?.loadingDialog15)
                    // With a null fallback, a reply without exData yields null and takes the plain
                    // success branch.
                    val exData = JSONObject(response).optString("exData", null)
                    if (exData != null) {
                        val operationResult = GsonHolder.gson.fromJson(
                            exData,
                            OperationResultData::class.java
                        )
                        if (operationResult?.evaluateUrl.isNullOrEmpty()) {
                            DialogUtils.showWarningDialog(
                                view,
                                "操作成功",
                                "确定", false
                            ) { dialog, which ->
                                dialog.dismiss()
                            }
                        } else {
                            Router.RouteBuilder().setUrl(operationResult?.evaluateUrl)
                                .setContext(view)
                                .navigate()
                        }

                    } else {
                        DialogUtils.showWarningDialog(view, "操作成功", "确定", false) { dialog, which ->
                            dialog.dismiss()
                        }
                    }
                    // The order is reloaded and the caller is given RESULT_OK on every successful
                    // submission, whichever dialog or navigation was shown.
                    loadDetail(orderId)
                    view?.setResult(Activity.RESULT_OK)
                }

                override fun onError(error: Throwable) {
                    dismissDialog(view?.loadingDialog15)
                    DialogUtils.showWarningOkDialog(view, error.message, false)
                }
            }
        )
    }

    /**
     * The id comes from the currently loaded detail, so it is null if no detail has loaded yet.
     */
    fun openAddProcess() {
        val intent = Intent(
            view,
            OrderSystemAddProcessActivity::class.java
        )
        intent.putExtra("id", detailData.value?.data?.id)
        view?.startActivityForResult(intent, view?.requestCode!!)
    }

    /**
     * An empty number is ignored; anything else goes straight to PhoneUtils.dial.
     */
    fun callPhone(phone: String) {
        if (phone.isNotEmpty()) {
            PhoneUtils.dial(phone)
        }
    }

    /**
     * Category 1, 2 and 3 select problem type, problem verification and process label; any other
     * value opens a dialog with an empty list and an empty title.
     */
    fun showCategoryDialog(category: Int) {
        if (operationVisibility.value != View.GONE) {
            val categoryList = ArrayList<CommonDialogBean>()
            var categoryName = ""
            when (category) {
                1 -> {
                    workOrderType?.problemTypeEnum?.let {
                        // Codes are turned into strings for CommonDialogBean and turned back with
                        // toInt when an item is picked, so they must be integer values.
                        categoryList.addAll(it.map { item ->
                            CommonDialogBean(
                                item.label ?: "", item.value.toString(), item.selected
                            )
                        })
                    }
                    categoryName = "业务类别"
                }
                2 -> {
                    workOrderType?.problemVerificationEnum?.let {
                        categoryList.addAll(it.map { item ->
                            CommonDialogBean(
                                item.label ?: "", item.value.toString(), item.selected
                            )
                        })
                    }
                    categoryName = "问题核定"
                }
                3 -> {
                    workOrderType?.processLabelEnum?.let {
                        categoryList.addAll(it.map { item ->
                            CommonDialogBean(
                                item.label ?: "", item.value.toString(), item.selected
                            )
                        })
                    }
                    categoryName = "处理进度"
                }
            }
            // On a pick, the old display name is kept for the message, the new code is written
            // into detailData without emitting, and the enum's selected flags are moved so the
            // next open highlights it. For category 2 and position 1, problemVerification becomes
            // categoryList[1].value as an Int.
            OptionDialog(this.view!!, categoryName, categoryList).setOnItemSelected { dialog, _, position ->
                dialog.dismiss()
                var field = ""
                var preName = ""
                var fieldName = categoryName
                when (category) {
                    1 -> {
                        preName = detailData.value?.data?.problemTypeName.toString()
                        // The model changes before the user confirms; cancelling leaves the new
                        // code in detailData until the next loadDetail replaces it.
                        detailData.value?.data?.problemType = categoryList[position].value.toInt()
                        updateSelection(workOrderType?.problemTypeEnum, position)
                        field = "problemType"
                        fieldName = "业务类别"
                    }
                    2 -> {
                        preName = detailData.value?.data?.problemVerificationName.toString()
                        detailData.value?.data?.problemVerification =
                            categoryList[position].value.toInt()
                        updateSelection(workOrderType?.problemVerificationEnum, position)
                        field = "problemVerification"
                        fieldName = "问题核定"
                    }
                    3 -> {
                        preName = detailData.value?.data?.processLabelName.toString()
                        detailData.value?.data?.processLabel = categoryList[position].value.toInt()
                        updateSelection(workOrderType?.processLabelEnum, position)
                        field = "processLabel"
                        fieldName = "处理进度"
                    }
                }
                showChangeConfirm(
                    fieldName,
                    field,
                    categoryList[position].value,
                    categoryList[position].name,
                    preName
                )
            }
        }
    }

    /**
     * 根据 position 设置 selected，前 position 为 0..position-1 false，position 为 true，后面为 false
     */
    fun updateSelection(list: List<TypeEnum>?, position: Int) {
        // For four items and position 2 this gives false, false, true, false; a null list does
        // nothing and a position outside the list clears every flag.
        list?.forEachIndexed { index, item -> item.selected = index == position }
    }

    /**
     * Opens only while operations are visible and platforms have loaded.
     */
    fun showPlatformDialog() {
        if (operationVisibility.value != View.GONE && platforms.isNotEmpty()) {
            val dialog = WheelPickerDialog(view, "所属平台", platforms)
            // groupIndex picks the platform group and childIndex the entry inside it; that child's
            // value becomes the platform code and its label is the new name.
            dialog.setListener { groupIndex, childIndex ->
                val preName = detailData.value?.data?.platformName ?: ""
                val data = platforms[groupIndex].children[childIndex]
                detailData.value?.data?.platform = data.value.toInt()
                showChangeConfirm("所属平台", "platform", data.value, data.label, preName)
            }
            dialog.showPicker()
        }
    }

    /**
     * Asks for confirmation and, on confirm, shows the loading dialog and sends the order id with
     * one field set to value; ch999Name is only added when non-null, and no caller in this class
     * passes it.
     */
    fun showChangeConfirm(
        fieldName: String,
        field: String,
        value: String,
        newName: String,
        preName: String,
        ch999Name: String? = null
    ) {
        DialogUtils.showHtmlTwoButtonDialog(
            view,
            "温馨提示",
            "请确认是否将$fieldName${preName}修改为${newName}",
            "取消",
            "确定",
            false,
            { d, w ->
                d?.dismiss()
            },
            { d, w ->
                d?.dismiss()
                view?.loadingDialog15?.show()
                val json = JsonObject()
                json.put("id", detailData.value?.data?.id)
                json.put(field, value)
                if (ch999Name != null) {
                    json.put("ch999Name", ch999Name)
                }
                repository.updateWorkOrderInfo(json, object : NoOpCallback<Any>() {
                    override fun onSuccess(response: Any) {
                        // The success dialog and the reload only happen while detailData still
                        // holds an order, and the reload uses that order's id.
                        detailData.value?.data?.let {
                            val orderId = it.id
                            DialogUtils.showWarningOkDialog(
                                view, "更新成功", false
                            )
                            loadDetail(orderId.toString())
                        }
                    }

                    // On failure the loading dialog is closed and the server message is shown,
                    // falling back to 修改失败 when there is none.
                    override fun onError(error: Throwable) {
                        view?.loadingDialog15?.let { dismissDialog(it) }
                        DialogUtils.showWarningOkDialog(
                            view, error.message ?: "修改失败", false
                        )
                    }
                })
            })
    }


    /**
     * Builds one chooser entry per operation. The status text ends up showing the last operation's
     * kind, while a single operation of type 7 anywhere in the list switches the flow to the
     * acceptance dialog.
     */
    fun showOperations() {
        detailData.value?.data?.appOperations?.let {
            var isAccept = false
            val list = ArrayList<SingleChooseDialogBean>()
            it.forEach {
                if (it.operationType == 7) {
                    view?.binding?.statusText?.text = "验收"
                    isAccept = true
                } else {
                    view?.binding?.statusText?.text = "处理"
                }
                list.add(
                    SingleChooseDialogBean(
                        it.operationTypeName, it.selected, it.operationType
                    )
                )
            }
            if (isAccept) {
                InputDialogHelper.showInputDialog(
                    view,
                    object : InputDialogHelper.OnConfirmListener {
                        override fun onConfirm(
                            dialog: DialogInterface, isChecked: Boolean, text: String
                        ) {
                            dialog.dismiss()
                            val json = JsonObject()
                            // Acceptance is submitted directly: the stored orderId, the remark
                            // text, type 7 and the checkbox state as the pass flag.
                            json.put("workOrderId", orderId)
                            json.put("remarks", text ?: "")
                            json.put("operationType", 7)
                            json.put("acceptanceIsPass", isChecked)
                            submitOperation(json)
                        }
                    }
                )
            } else {
                DialogUtils.showChooseListDialog(
                    view,
                    "取消",
                    "下一步",
                    list,
                    false,
                    object : DialogUtils.SingleChooseListener {
                        override fun onSingleItemSelected(
                            dialog: DialogInterface?, bean: SingleChooseDialogBean?, position: Int
                        ) {
                            // With no item chosen a tip is shown and the list dialog stays open.
                            if (bean == null) {
                                DialogUtils.showTipQuiet(view, "未选取")
                            } else {
                                dialog?.dismiss()
                                view?.apply {
                                    canEdit = false
                                    val intent = Intent(
                                        view,
                                        OrderSystemDealActivity::class.java
                                    )
                                    // The deal screen gets the operation type, the order id and
                                    // the title, and reports back through the activity's
                                    // requestCode.
                                    intent.putExtra("operationType", bean.value)
                                    intent.putExtra("id", detailData.value?.data?.id)
                                    intent.putExtra("title", bean.title)
                                    view?.startActivityForResult(intent, requestCode)
                                }
                            }
                        }

                        override fun onSingleChooseCancel(dialog: DialogInterface?) {
                            dialog?.dismiss()
                        }
                    }
                )
            }
        }
    }

    /**
     * Status 3 or 5 counts as finished, which hides everything. Otherwise admins get both areas,
     * and other users get operations only when appOperations is non-empty. For status 1, a
     * non-admin and two operations: editable true, operations VISIBLE, admin GONE.
     */
    fun loadDetail(orderId: String) {
        repository.getWorkOrderById(orderId, object : NoOpCallback<OrderSystemDetailData>() {
            override fun onSuccess(response: OrderSystemDetailData) {
                this@OrderSystemDetailViewModel.orderId = orderId
                val isFinished = response.status == 3 || response.status == 5
                val appOperations = response.appOperations
                editable.value = (
                    if (isFinished) false else if (response.isAdmin) true else !appOperations.isNullOrEmpty()
                )
                // A creator A whose role is B shows as A(B); with no role the creator id goes in
                // the brackets, and an empty creator gives an empty label.
                if (response.createUser.isEmpty()) {
                    creatorName.value = ""
                } else {
                    if (response.createUserZhiWu.isNotEmpty()) {
                        creatorName.value = response.createUser + "(" + response.createUserZhiWu + ")"
                    } else {
                        creatorName.value = response.createUser + "(" + response.createUserId + ")"
                    }
                }
                adminVisibility.value = if (response.isAdmin && !isFinished) View.VISIBLE else View.GONE
                operationVisibility.value = (
                    if (isFinished) View.GONE else if (response.isAdmin) View.VISIBLE else {
                        if (appOperations.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                )
                // Posted after the flags are set, so observers of detailData already see the
                // matching visibility values.
                detailData.value = Resource.success(response)
                loadingVisibility.value = View.VISIBLE
            }

            // A failed load leaves the flags, orderId and the previous detail untouched and only
            // posts the error, with an empty string when the error has no message.
            override fun onError(error: Throwable) {
                detailData.value = Resource.error(error.message ?: "")
            }
        })

    }


    /**
     * On failure the list is cleared instead of left stale, which keeps the platform picker
     * closed.
     */
    fun loadPlatforms() {
        repository.getPlatforms(object : NoOpCallback<List<PlatformData>>() {
            override fun onSuccess(response: List<PlatformData>) {
                platforms = response.toMutableList()
            }

            override fun onError(error: Throwable) {
                platforms.clear()
            }
        })
    }

}
