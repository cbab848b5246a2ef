/*
 * Lists working-year entries in one fixed layout, loading each entry's icon with a placeholder and
 * setting its description text.
 */
package adapter3

import app.image.ImageLoader
import com.ch999.soldalin.contacts.detail.model.data.WorkingYearInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.ContactsLayoutIds
import res.ContactsViewIds
import res.ResourceIds
import com.chad.library.adapter.base.BaseQuickAdapter

internal class WorkingYearAdapter(data:MutableList<WorkingYearInfo>):BaseQuickAdapter<WorkingYearInfo,BaseViewHolder>(ContactsLayoutIds.itemWorkingYear,data) {
    override fun convert(helper: BaseViewHolder, item: WorkingYearInfo) {
        // A null icon is passed as an empty string, so the loader always gets a non-null source.
        ImageLoader.loadUrlWithPlaceholder(item.icon?:"",helper.getView(ContactsViewIds.ivIcon),ResourceIds.iconPlaceholder)
        helper.setText(ContactsViewIds.tvDesc,item.desc)
    }
}
