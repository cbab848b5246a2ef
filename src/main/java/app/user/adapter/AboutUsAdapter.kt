/*
 * Shows about-us entries in a list. Each row, inflated from LayoutRes.aboutUsItem, gets the
 * entry's funName as its text and its icon resource as its image, through chained BaseViewHolder
 * calls.
 */
package app.user.adapter

import com.ch999.soldalin.user.bean.AboutUsData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import app.res2.LayoutRes
import app.res2.ResourceIds

class AboutUsAdapter(
    data: MutableList<AboutUsData>
) : BaseQuickAdapter<AboutUsData, BaseViewHolder>(LayoutRes.aboutUsItem, data) {

    override fun convert(
        holder: BaseViewHolder,
        item: AboutUsData
    ) {
        holder.setText(ResourceIds.funNameId, item.funName)
            .setImageResource(ResourceIds.funIconId, item.icon)
    }
}
