/*
 * Decorates contact list rows for a selection screen when the row's extra argument is a
 * ReasonDialog in selection mode. Department rows get a three-state check icon, and user rows get
 * their selection icon and head view. Clicking a department icon selects or clears every user in
 * it through the ReasonDialog, then binds the same row again so the icon follows the new counts.
 * Any other extra argument hides these views, and createPresenter builds the selection helper from
 * the activity's intent extras.
 */
package appbridge

import android.view.View
import app.binding8.ConstraintImagesTextBinding
import app.binding8.FrameToolbarBinding
import app.binding8.SwipeContactItemBinding
import app.chat.common.ErrorReporter
import app.contacts.select.ModuleSelectUserHelperImpl
import app.logviewer.LogFacade
import androidx.appcompat.app.AppCompatActivity
import com.ch999.imoa.chat.select.SelectArgs
import com.ch999.imoa.chat.select.UserSelection
import com.ch999.soldalin.R
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentItemData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import contacts.ContactPermissionManager
import decoration.ContactsItemDecorator
import im.dependency.UserDataMapper
import selection.ReasonDialog

/**
 * 通讯录选择场景绑定器。
 *
 * 部门级选择框（部门项，ivCheck 区域）：
 * - 未选中（ic_tree_select_uncheck）：点击全选该部门用户
 * - 半选中（ic_tree_select_indeterminate）：点击全选该部门用户
 * - 全选中（ic_tree_select_checked）：点击全取消该部门用户
 */
class ContactSelectBinder(
  val debugMode: Boolean,
  val logExecutionTime: Boolean,
) : ContactsItemDecorator {

  override val isDebug: Boolean get() = debugMode
  override val isLogExecutionTime: Boolean get() = logExecutionTime
  /**
   * A null argument is logged as the text null, since toString is called on Any?.
   */
  override fun logMessage(o: Any?) = LogFacade.logMessage("ContactCache", o.toString())

  override fun bindDepartment(binding: ConstraintImagesTextBinding, item: ContactsSubDepartmentItemData, o: Any?) {
    val h = o as? ReasonDialog ?: run {
      binding.imageFirst.visibility = View.GONE
      return
    }
    binding.imageFirst.visibility = if (h.isSelected()) View.VISIBLE else View.GONE
    // When the dialog is not selecting, the method returns before setting the icon or its click
    // handler.
    if (binding.imageFirst.visibility != View.VISIBLE) return

    // 提取该部门下所有用户 staffId 列表
    val empIds = mutableListOf<ContactsUserData>()
    // A department with no user list leaves empIds empty, which leads to the unchecked icon below.
    item.department.departUserListData?.let { empIds.addAll(it.userList) }
    val empIdStrings = empIds.map { it.staffId }

    val iconRes: Int
    if (empIdStrings.isNotEmpty()) {
      // 计算选中/默认选中的员工数量
      val selectedUids = h.getSelectedUsers().map { it.id }
      val currentDefaultSelectedUids = h.getDefaultSelectedUsers().map { it.id }
      // Each staffId in the department is looked up in the selected ids and in the
      // default-selected ids, giving two separate counts.
      val registerSelectedNumber = empIdStrings.count { selectedUids.contains(it) }
      val registerDefaultSelectNumber = empIdStrings.count { currentDefaultSelectedUids.contains(it) }
      ErrorReporter.report("选中 $registerSelectedNumber, 默认选中 $registerDefaultSelectNumber, 部门 ${empIdStrings.size}")

      // Default selections count toward checked. With 5 staff, 2 selected and 3 default-selected
      // gives checked. With 0 selected the icon is unchecked unless the defaults alone reach 5.
      // Any other count is indeterminate.
      iconRes = if ((registerDefaultSelectNumber + registerSelectedNumber) >= empIdStrings.size) {
        R.drawable.ic_tree_select_checked
      } else if (registerSelectedNumber == 0) {
        R.drawable.ic_tree_select_uncheck
      } else {
        R.drawable.ic_tree_select_indeterminate
      }
    } else {
      iconRes = R.drawable.ic_tree_select_uncheck
    }

    binding.imageFirst.setImageResource(iconRes)
    binding.imageFirst.setOnClickListener {
      // The click uses the icon chosen at bind time. Checked clears all of the department's users,
      // and the other two states select them all. The row is then bound again so the icon is
      // worked out from the updated selection.
      when (iconRes) {
        R.drawable.ic_tree_select_checked -> {
          h.setUsersSelected(empIds.map { UserDataMapper.toIMUserData(it) }, false)
          bindDepartment(binding, item, o)
        }
        R.drawable.ic_tree_select_indeterminate,
        R.drawable.ic_tree_select_uncheck -> {
          h.setUsersSelected(empIds.map { UserDataMapper.toIMUserData(it) }, true)
          bindDepartment(binding, item, o)
        }
        else -> Unit
      }
    }
  }

  override fun bindUser(binding: SwipeContactItemBinding, item: ContactsUserItemData, o: Any?) {
    val h = o as? ReasonDialog ?: run {
      binding.ivSync.visibility = View.GONE
      return
    }
    binding.ivSync.visibility = if (h.isSelected()) View.VISIBLE else View.GONE
    // The icon state comes from the user's tag whether or not ivSync was just made visible.
    UserSelection.setIconState(binding.ivSync, item.user.tag)

    // A disabled or locked dialog always hides the head view. Otherwise it shows only if
    // ContactPermissionManager allows this staffId.
    binding.ivHead.visibility = if (h.isDisabled() || h.isLocked()) {
      View.GONE
    } else {
      if (ContactPermissionManager.isPhoneUserVisible(item.user.staffId)) View.VISIBLE else View.GONE
    }
  }

  /**
   * If the activity has no intent, null extras are passed to SelectArgs.parse.
   */
  override fun createPresenter(activity: AppCompatActivity, binding: FrameToolbarBinding) =
    ModuleSelectUserHelperImpl(activity, binding, SelectArgs.parse(activity.intent?.extras))
}
