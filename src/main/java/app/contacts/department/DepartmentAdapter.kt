package app.contacts.department

import com.ch999.soldalin.R
import com.ch999.soldalin.contacts.common.model.data.DepartmentData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The path from the top department down to the one shown, as "A > B > C"; the last step is the
 * current department.
 */
class DepartmentAdapter(data: MutableList<DepartmentData>) :
    BaseQuickAdapter<DepartmentData, BaseViewHolder>(R.layout.contacts_department_path_item, data) {
    override fun convert(holder: BaseViewHolder, item: DepartmentData) {
        val last = holder.bindingAdapterPosition == data.size - 1
        holder.setText(R.id.departPathName, if (last) item.departName.orEmpty() else "${item.departName.orEmpty()} >")
        holder.setTextColor(R.id.departPathName, if (last) 0xFF333333.toInt() else 0xFF1E88E5.toInt())
    }
}
