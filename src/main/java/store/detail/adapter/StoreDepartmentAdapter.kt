/*
 * Binds a store's department card: the department's sub-departments list, its member count and its
 * first and second admins. In bindBinding, DepartmentItemDelegate fills the nested list and gets a
 * callback that opens whichever department the user clicks. The member-count title instead opens
 * the department the card belongs to. The two admin rows share the bindAdmin helper, so both get
 * the same label-plus-avatar layout.
 */
package store.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.contacts.adapter.DepartmentItemDelegate
import app.ui.binding.ImageTextBinding
import app.ui.binding.MultiSectionBinding
import app.util5.ColorUtils
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.store.detail.model.model.StoreDetailOrganizationItemData
import contacts.ContactsAvatar
import contacts.ContactsRouteLauncher
import contactsres.ContactsColors
import contactsres.ContactsStrings

class StoreDepartmentAdapter : MultiItemBindingAdapter<MultiSectionBinding, StoreDetailOrganizationItemData>(
    5
) {
    override fun getDataClass(): Class<StoreDetailOrganizationItemData> {
        return StoreDetailOrganizationItemData::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MultiSectionBinding {
        return MultiSectionBinding.inflateWithParent(inflater, parent, false)
    }

    /**
     * Each call rebinds every block, so a recycled binding never keeps another department's
     * listeners or text.
     */
    override fun bindBinding(binding: MultiSectionBinding, item: StoreDetailOrganizationItemData) {
        val department = item.department
        // The lambda opens the clicked child's departId, not the card's own department, and reads
        // the context only when the click happens.
        DepartmentItemDelegate.bindDepartments(binding.sectionBinding.list, department.departRouter) { clickedDepartment ->
            val context = binding.root.context
            ContactsRouteLauncher.openDepartment(context, clickedDepartment.departId)
        }
        val context = binding.root.context
        binding.firstBlock.apply {
            subtitleView.text = context.getString(ContactsStrings.memberCountLabel)
            // personCountOrZero is passed into the format string, so a department with no count
            // still shows a number.
            titleView.text = context.getString(ContactsStrings.memberCountFormat, department.personCountOrZero)
            titleView.setTextColor(ColorUtils.getColor(context, ContactsColors.highlight))
            // The listener captures this item, so after a rebind a click opens the department that
            // is currently shown.
            titleView.setOnClickListener {
                ContactsRouteLauncher.openDepartment(
                    context,
                    item.department.departId
                )
            }
        }
        // The admin may be null; what is shown in that case is up to ContactsAvatar.bindUser.
        binding.headerBlock.bindAdmin(
            department.firstAdmin,
            context.getString(ContactsStrings.firstAdminLabel)
        )
        binding.secondBlock.bindAdmin(
            department.secondAdmin,
            context.getString(ContactsStrings.secondAdminLabel)
        )
    }

    /**
     * Sets the row label as the subtitle, then has ContactsAvatar render the admin into the title
     * view.
     */
    private fun ImageTextBinding.bindAdmin(admin: ContactsUserData?, label: String) {
        subtitleView.text = label
        ContactsAvatar.bindUser(titleView, admin, true)
    }
}
