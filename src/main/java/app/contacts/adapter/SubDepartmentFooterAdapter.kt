/*
 * Renders the footer row (view type 23) that toggles a department's sub-department list.
 * bindBinding reads the department's expandSubDepartmentList flag to choose both the label string
 * and the end drawable, so the text and the icon always match. A click flips that flag in place
 * and then calls onToggleExpand. Nothing here rebinds the row, so the new label and icon appear
 * only once something causes the row to be bound again.
 */
package app.contacts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.contacts.common.DrawableRes
import app.contacts.common.StringRes
import app.contacts.listener.SubDepartmentActionCallback
import app.binding8.FrameTextBinding
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentFooterData

class SubDepartmentFooterAdapter(
    val subDepartmentActionCallback: SubDepartmentActionCallback,
) : MultiItemBindingAdapter<FrameTextBinding, ContactsSubDepartmentFooterData>(23) {
    override fun getDataClass(): Class<ContactsSubDepartmentFooterData> =
        ContactsSubDepartmentFooterData::class.java

    override fun bindBinding(binding: FrameTextBinding, item: ContactsSubDepartmentFooterData) {
        val context = binding.root.context
        val textRes =
            if (item.department.expandSubDepartmentList) StringRes.subDepartmentExpanded else StringRes.subDepartmentCollapsed
        binding.text.text = context.getString(textRes)
        val drawableRes =
            if (item.department.expandSubDepartmentList) DrawableRes.subDepartmentExpanded else DrawableRes.subDepartmentCollapsed
        // Only the end slot gets a drawable, and 0 clears the start, top and bottom slots. The
        // relative variant puts the icon at the end in both left-to-right and right-to-left
        // layouts.
        binding.text.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,drawableRes,0)

        binding.root.setOnClickListener {
            onFooterClick(item)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameTextBinding {
        return FrameTextBinding.inflate(inflater, parent, false)
    }


    private fun onFooterClick(item: ContactsSubDepartmentFooterData) {
        // The flag is flipped before the callback runs, so the callback sees the new state. For
        // example, false becomes true, and the next bind shows the expanded text and icon.
        item.department.expandSubDepartmentList = !item.department.expandSubDepartmentList
        subDepartmentActionCallback.onToggleExpand()
    }
}
