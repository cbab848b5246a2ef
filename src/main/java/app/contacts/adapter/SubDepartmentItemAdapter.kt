/*
 * Binds each sub-department row (view type 22). The row shows a rich-text label with the
 * department name followed by a person count in parentheses, plus an end icon only for stores. A
 * click hands the department to OnDepartmentClickListener. After its own setup, bindBinding passes
 * the binding, the item and the constructor's extra to the shared ContactsItemDecorator instance.
 * Because the decorator runs last, any view changes it makes take precedence over the ones made
 * above.
 */
package app.contacts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import decoration.ContactsItemDecorator
import app.contacts.common.DrawableRes
import app.contacts.common.StringRes
import app.contacts.listener.OnDepartmentClickListener
import app.binding8.ConstraintImagesTextBinding
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentItemData
import ui.spans.RichTextBuilder

class SubDepartmentItemAdapter(
    val onDepartmentClickListener: OnDepartmentClickListener,
    val extra: Any?,
) : MultiItemBindingAdapter<ConstraintImagesTextBinding, ContactsSubDepartmentItemData>(22) {
    override fun getDataClass(): Class<ContactsSubDepartmentItemData> =
        ContactsSubDepartmentItemData::class.java

    override fun bindBinding(
        binding: ConstraintImagesTextBinding,
        item: ContactsSubDepartmentItemData,
    ) {
        // Inside the builder, context is taken from the builder's scope. With a prefix string P
        // and a count of 12, the second appended part reads (P12).
        binding.text.text = RichTextBuilder {
            appendText(item.department.departNameAndDepartCodeIfIsStore)
            appendText(
                "(${
                    context.getString(
                        StringRes.personCountPrefix
                    )
                }${item.department.personCountOrZero})"
            )

        }

        // A value of 0 means no drawable, so non-store rows get their end icon cleared. This
        // matters because a recycled view may still hold a store icon from an earlier bind.
        val rightIcon = if (item.department.isStore()) DrawableRes.storeIcon else 0
        binding.text.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,rightIcon,0)

        binding.root.setOnClickListener {
            onItemClick(item)
        }

        ContactsItemDecorator.getInstance().bindDepartment(binding,item,extra)

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ConstraintImagesTextBinding {
        return ConstraintImagesTextBinding.inflate(inflater, parent, false)
    }


    private fun onItemClick(item: ContactsSubDepartmentItemData) {
        onDepartmentClickListener.onDepartmentClick(item.department)
    }
}
