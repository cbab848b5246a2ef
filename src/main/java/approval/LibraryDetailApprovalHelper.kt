package approval

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.areaselect.MultiSelectDepartmentActivityController
import app.binding10.ItemStatusBinding
import library.databinding.LibraryDetailApprovalBinding
import app.res3.ToastHelper
import app.dialog7.InputDialogHelper
import android.content.DialogInterface
import util.FloorCacheEntry
import com.ch999.soldalin.base.bean.MultiSelectDepartmentData
import com.ch999.soldalin.base.bean.RoleData
import com.soldalin.library.detail.view.LibraryDetailActivity
import com.soldalin.library.detail.view.fragment.LibraryDetailApprovalFragment
import com.soldalin.library.view.model.LibraryDetailModel
import dialog.DefaultDialogHelper
import kotlinx.coroutines.launch
import library.LibraryDetailViewModel
import tree.selection.MultiSelectListener
import treeselect2.TreeSelectHelper
import ui.treeselect.TreeNode

/**
 * Drives the approval form of a library document: it fills the department, role and top fields
 * from the loaded detail, lets the user pick departments and roles, and sends the approval with a
 * pass flag and remark.
 */
class LibraryDetailApprovalHelper(
    private val fragment: LibraryDetailApprovalFragment,
    private val binding: LibraryDetailApprovalBinding,
    private val viewModel: LibraryDetailViewModel,
    private val startChooseDepartment: () -> Unit,
) {

    /**
     * Null until setDetailData runs; while null, fetched department and role trees get no ticks.
     */
    private var detailModel: LibraryDetailModel? = null

    /**
     * value is the text shown in the row, and uploadValue is the list of codes that submitApproval
     * sends as areaIds.
     */
    private val departmentItem = FormItem(
        name = "部门",
        value = "",
        onClickListener = View.OnClickListener {
            chooseDepartment()
        }
    )

    /**
     * Holds the whole role list from getRoleList once it is fetched, so later clicks reopen the
     * dialog without another request.
     */
    private var selectedRoles: List<RoleData>? = null
    private val roleItem = FormItem(
        name = "角色",
        value = "",
        onClickListener = View.OnClickListener {
            chooseRole()
        }
    )

    private fun chooseDepartment(){
        // The department tree is cached on the fragment, and a non-empty cache skips the network
        // call.
        if(!fragment.departments.isNullOrEmpty()){
            startChooseDepartment()
        }else{
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.showLoading()
                val reseult = MultiSelectDepartmentActivityController.getDepartmentList()
                fragment.dismissLoading()
                reseult.onSuccess {
                    val expand =
                        MultiSelectDepartmentActivityController.expandAll(it)
                    // An empty result returns before the cache is touched, so the next click
                    // fetches again.
                    if (expand.isEmpty()) {
                        ToastHelper.show("获取部门为空")
                        return@launch
                    }

                    // Ticks are applied only on the first fetch, before caching, so reopening the
                    // picker never resets the user's later choices.
                    applyAreaChecks(expand)
                    // Clearing and refilling changes the fragment's existing list rather than
                    // replacing it.
                    fragment.departments.clear()
                    fragment.departments.addAll(expand)
                    startChooseDepartment()
                }
                // Exactly one of onSuccess or exceptionOrNull acts on a Result, so a failure shows
                // only the message dialog.
                reseult.exceptionOrNull()?.let {
                    fragment.activity?.let { activity ->
                        DefaultDialogHelper.showDialogWithTwoButtons(activity, it.localizedMessage)
                    }
                }
            }
        }

    }

    private fun chooseRole(){
        val roles = selectedRoles
        if(roles != null){
            showRoleDialog(roles)
        }else{
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.showLoading()
                val reseult = viewModel.getRoleList()
                fragment.dismissLoading()
                reseult.onSuccess {
                    applyRoleChecks(it)
                    selectedRoles = it
                    showRoleDialog(it)
                }
                reseult.exceptionOrNull()?.let {
                    fragment.activity?.let { activity ->
                        DefaultDialogHelper.showDialogWithTwoButtons(activity, it.localizedMessage)
                    }
                }
            }
        }
    }

    private fun showRoleDialog(roles: List<RoleData>){
        fragment.activity?.let {
            // The dialog gets a single root node built from the whole role list.
            TreeSelectHelper.instance.showDialogMultiple(
                it, "multiple_role_dialog", listOf(RoleData(roles)),
                callback = object : MultiSelectListener<RoleData> {
                    override fun setSelectedList(selected: List<RoleData>) {
                        // For example, selected names "A" and "B" show as "A、B". A null name or
                        // code becomes an empty string, so the text and uploadValue keep one entry
                        // per selection.
                        roleItem.value = selected.joinToString("、") { it.name ?: ""  }
                        roleItem.uploadValue = selected.map { it.code?:"" }
                        bindRoleItem()
                    }

                }
            )
        }
    }

    private fun bindDepartmentItem(){
        bindItem(binding.itemDepartment, departmentItem)
    }


    private fun bindRoleItem(){
        bindItem(binding.itemRole, roleItem)
    }

    private fun bindItem(itemView: ItemStatusBinding, item: FormItem){
        itemView.titleText.text = item.name
        // A null or empty value shows the placeholder instead.
        itemView.subtitleText.text = item.value.let { if (it.isNullOrEmpty()) "请选择" else it }
        // Both the subtitle and the icon open the same picker.
        itemView.subtitleText.setOnClickListener(item.onClickListener)
        itemView.icon.setOnClickListener(item.onClickListener)
    }


    private fun applyAreaChecks(list: List<MultiSelectDepartmentData>){
        val checkList = detailModel?.areaList
        if(!checkList.isNullOrEmpty()){
            // For example, an areaList entry with value "12" ticks every node with code "12", at
            // any depth.
            checkMatching(list) { node -> checkList.any { check -> check.value == node.code } }
        }
    }

    /** Ticks every node of the tree whose code the document already names. */
    private fun <T : TreeNode<T>> checkMatching(list: List<T>?, matches: (T) -> Boolean) {
        // Walks the tree depth first and stops at null child lists. It only sets ticks and never
        // clears one.
        list?.forEach {
            if (matches(it)) it.isChecked = true
            checkMatching(it.children, matches)
        }
    }

    private fun applyRoleChecks(list: List<RoleData>){
        val checkList = detailModel?.roleList
        if(!checkList.isNullOrEmpty()){
            checkMatching(list) { node -> checkList.any { check -> check.value == node.code } }
        }
    }

    /**
     * Call this once the views exist, so that the rows show their placeholders and the submit
     * button works.
     */
    fun bindAll(){
        bindDepartmentItem()
        bindRoleItem()
        binding.btnSubmit.setOnClickListener { submitApproval() }
    }

    /**
     * Replaces both the shown names and the uploaded codes with the new selection.
     */
    fun setSelectedDepartments(selected: List<MultiSelectDepartmentData>){
        departmentItem.value = selected.joinToString("、") { it.name ?: ""  }
        departmentItem.uploadValue = selected.map { it.code?:"" }
        bindDepartmentItem()
    }

    fun setDetailData(detailData: LibraryDetailModel){
        // Stored before binding, so a later tree or role fetch ticks the document's existing
        // values.
        detailModel = detailData
        // A null areaList leaves the department row as it was. The same holds for roleList below.
        detailData.areaList?.let {
            departmentItem.value = it.joinToString("、") { it.label ?: ""  }
            departmentItem.uploadValue = it.map { it.value?:"" }
            bindDepartmentItem()
        }

        detailData.roleList?.let {
            roleItem.value = it.joinToString("、") { it.label ?: ""  }
            roleItem.uploadValue = it.map { it.value?:"" }
            bindRoleItem()
        }

        // A null top counts as unchecked.
        binding.cbTop.isChecked = detailData.top == true

    }

    private fun submitApproval(){
        val map = mutableMapOf<String, Any?>()
        map["docId"] = FloorCacheEntry.getTag(fragment)
        // Fields are read when submit is pressed, so changes made while the input dialog is open
        // are not sent.
        map["areaIds"] = departmentItem.uploadValue
        map["roleIds"] = roleItem.uploadValue
        map["top"] = binding.cbTop.isChecked
        InputDialogHelper.showInputDialog(fragment.context, object : InputDialogHelper.OnConfirmListener {
          override fun onConfirm(dialog: DialogInterface, isPass: Boolean, remark: String) {
            // These keys are overwritten on each confirm, so the same map can be resent after a
            // failure.
            map["isPass"] = isPass
            map["comment"] = remark
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.showLoading()
                val result = viewModel.submitApproval(map)
                fragment.dismissLoading()
                result.onSuccess {
                    ToastHelper.show("提交成功")
                    // The dialog is dismissed only on success. On failure it stays open so the
                    // user can confirm again.
                    dialog.dismiss()
                    // Hides the bottom bar and asks the host activity to reload, but only when the
                    // host is a LibraryDetailActivity.
                    binding.flBottom.visibility = View.GONE
                    (fragment.activity as? LibraryDetailActivity)?.reload()
                }
                result.exceptionOrNull()?.let {
                    fragment.activity?.let { activity ->
                        DefaultDialogHelper.showDialogWithTwoButtons(activity, it.localizedMessage)
                    }
                }
            }

          }
        })
    }

    companion object
}
