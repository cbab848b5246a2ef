/*
 * Renders the button entries of a service item. Each row view is bound and given its label, text
 * colour and background colour from the entry.
 */
package app.user.adapter

import com.ch999.soldalin.user.bean.MyFilmData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import app.res2.LayoutRes
import app.databinding2.RoundButtonBinding
import app.ui2.ColorUtils2

class ButtonAdapter(
    data: MutableList<MyFilmData.ServerItemListBean.BtnTextData>
) : BaseQuickAdapter<MyFilmData.ServerItemListBean.BtnTextData, BaseViewHolder>(
    LayoutRes.buttonItem,
    data
) {

    override fun convert(
        holder: BaseViewHolder,
        data: MyFilmData.ServerItemListBean.BtnTextData
    ) {
        val binding = RoundButtonBinding.bind(holder.itemView)
        binding.secondButton.text = data.btnText
        // Both colours are parsed from the entry's strings and set on every bind, replacing
        // whatever a recycled row showed before.
        binding.secondButton.setTextColor(ColorUtils2.parseColor(data.btnTextColor))
        binding.secondButton.setBackgroundColor(ColorUtils2.parseColor(data.btnBgColor))
    }
}
